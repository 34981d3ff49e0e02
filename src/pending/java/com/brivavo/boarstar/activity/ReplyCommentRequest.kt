package com.brivavo.boarstar.activity

import app.reactive.PendingResult
import com.brivavo.boarstar.data.CommentListResponse

/**
 * Forwards to the wrapped lambda on every call, without caching the result.
 */
class ReplyCommentRequest(private val request: () -> PendingResult<CommentListResponse>) :
    () -> PendingResult<CommentListResponse> {
    override fun invoke(): PendingResult<CommentListResponse> {
        return request.invoke()
    }
}
