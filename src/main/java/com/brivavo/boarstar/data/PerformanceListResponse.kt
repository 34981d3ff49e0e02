/*
 * Holds the performances under JSON key shows, possibly null, plus ListResponse state.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PerformanceListResponse(
    @Json(name = "shows") var shows: List<Performance>?
) : ListResponse()
