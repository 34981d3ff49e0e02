/*
 * Wraps another observer factory and returns whatever observer that factory builds on each call.
 */
package com.brivavo.boarstar.activity

import rx.CallbackMaybeObserver
import com.brivavo.boarstar.data.CommentListResponse

class ReplyCommentRequest(private val request: () -> CallbackMaybeObserver<CommentListResponse>) :
    () -> CallbackMaybeObserver<CommentListResponse> {
    override fun invoke(): CallbackMaybeObserver<CommentListResponse> {
        return request.invoke()
    }
}
