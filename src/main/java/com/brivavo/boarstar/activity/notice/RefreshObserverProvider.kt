/*
 * Builds a fresh observer for each refresh request, created with viewModel.refreshSource, whose
 * success callback replaces the list through RefreshResponseHandler.
 */
package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.data.NoticeCommentListResponse
import notice.CommentViewModel
import rx.CallbackMaybeObserver

class RefreshObserverProvider(private val viewModel: CommentViewModel): () -> CallbackMaybeObserver<NoticeCommentListResponse> {
    override fun invoke(): CallbackMaybeObserver<NoticeCommentListResponse> {
        return CallbackMaybeObserver<NoticeCommentListResponse>(viewModel.refreshSource).also {
            it.setSuccessCallback(RefreshResponseHandler(viewModel))
            // The complete callback also ends the refresh, so a result with nothing emitted still
            // stops it.
            it.setCompleteCallback(RefreshCompleteHandler(viewModel))
        }
    }

}
