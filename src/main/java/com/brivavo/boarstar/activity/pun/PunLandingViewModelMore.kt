/*
 * Each call builds an observer for the next page of a joke's comments, tied to the view model's
 * loadingMore state. On success it sets each comment's more from its configMore() and appends the
 * comments; null comments add nothing.
 */
package com.brivavo.boarstar.activity.pun

import com.brivavo.boarstar.data.CommentListResponse
import rx.CallbackMaybeObserver

/**
 * Observer for the next page of a joke's comments: appends what arrives.
 */
class PunLandingViewModelMore(private val viewModel: PunLandingViewModel) :
    () -> CallbackMaybeObserver<CommentListResponse> {

    override fun invoke() = CallbackMaybeObserver<CommentListResponse>(viewModel.loadingMore).also {
        it.setSuccessCallback { response ->
            response.comments?.map { comment ->
                comment.more = comment.configMore()
                comment
            }?.also { comments -> viewModel.items.addAll(comments) }
        }
    }
}
