/*
 * Builds a fresh observer for each load-more request, created with viewModel.moreSource, whose
 * success callback appends the page through MoreResponseHandler.
 */
package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.data.NoticeCommentListResponse
import notice.CommentViewModel
import rx.CallbackMaybeObserver

class MoreObserverProvider(private val viewModel: CommentViewModel): () -> CallbackMaybeObserver<NoticeCommentListResponse> {
    override fun invoke(): CallbackMaybeObserver<NoticeCommentListResponse> {
        return CallbackMaybeObserver<NoticeCommentListResponse>(viewModel.moreSource).also {
            it.setSuccessCallback(MoreResponseHandler(viewModel))
        }
    }

}
