/*
 * Holds one page of notice comments; hasNext is inherited from ListResponse.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoticeCommentListResponse(
        var notices: List<NoticeComment>? = null
): ListResponse()
