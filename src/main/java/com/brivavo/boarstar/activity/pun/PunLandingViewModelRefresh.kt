/*
 * Each call builds an observer for the first page, tied to the view model's refreshing state. On
 * success it sets each comment's more from configMore(), replaces the items and recomputes
 * isEmpty.
 */
package com.brivavo.boarstar.activity.pun

import com.brivavo.boarstar.data.CommentListResponse
import rx.CallbackMaybeObserver

/**
 * Observer for the first page of a joke's comments: replaces the list, then ends the refresh.
 */
class PunLandingViewModelRefresh(private val viewModel: PunLandingViewModel) :
    () -> CallbackMaybeObserver<CommentListResponse> {

    override fun invoke() = CallbackMaybeObserver<CommentListResponse>(viewModel.refreshing).also {
        it.setSuccessCallback { response ->
            response.comments?.map { comment ->
                comment.more = comment.configMore()
                comment
            }?.also { comments ->
                viewModel.items.clear()
                viewModel.items.addAll(comments)
            }
            // When comments is null the old items stay, but isEmpty is still recomputed.
            viewModel.isEmpty.set(viewModel.items.isEmpty())
        }
        // A completion with no value leaves the items as they are and only recomputes isEmpty.
        it.setCompleteCallback { viewModel.isEmpty.set(viewModel.items.isEmpty()) }
    }
}
