/*
 * Wraps the list of Gag items that the JSON carries under "stems".
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GagListResponse(
        @Json(name = "stems")
        var gags: List<Gag>? = null
) : ListResponse()
