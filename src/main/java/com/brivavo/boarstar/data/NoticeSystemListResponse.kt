/*
 * Moshi-mapped page of system notices that adds a nullable notices list to ListResponse.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoticeSystemListResponse(
    var notices: List<NoticeSystem>? = null
) : ListResponse()
