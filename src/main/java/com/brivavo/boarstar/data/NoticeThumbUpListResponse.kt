/*
 * Moshi-mapped page of like notifications that adds a nullable notices list to ListResponse.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoticeThumbUpListResponse(
    var notices: List<NoticeThumbUp>? = null
) : ListResponse()
