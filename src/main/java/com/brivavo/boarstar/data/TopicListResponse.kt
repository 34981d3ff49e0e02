/*
 * Wraps a nullable topic list in a ListResponse, null by default.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicListResponse (
    var topics: List<Topic>? = null
) : ListResponse()
