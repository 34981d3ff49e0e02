/*
 * Moshi-mapped page of actors; its paging state comes from ListResponse.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActorListResponse(
        var actors: List<User>? = null
) : ListResponse()
