/*
 * Response holding an optional list of Feed on top of ListResponse.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedListResponse(
    var feeds: List<Feed>? = null
) : ListResponse()
