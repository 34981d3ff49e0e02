/*
 * Wraps one page of comments, whose list may be null, with the `hasNext` flag from ListResponse.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentListResponse(var comments: List<Comment>?) : ListResponse()
