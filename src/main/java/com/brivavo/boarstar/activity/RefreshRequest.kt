/*
 * Builds a fresh observer on each call, tied to viewModel.refreshing. On success it sets more on
 * every comment and replaces viewModel.items, skipping the replace when comments is null.
 * finishRefresh runs on success and on completion alike.
 */
package com.brivavo.boarstar.activity

import rx.CallbackMaybeObserver
import com.brivavo.boarstar.data.CommentListResponse

class RefreshRequest(private val viewModel: CommentSheetViewModel) :
    () -> CallbackMaybeObserver<CommentListResponse> {
    override fun invoke() = CallbackMaybeObserver<CommentListResponse>(viewModel.refreshing).also {
        it.setSuccessCallback { response ->
            response.comments?.map {
                it.more = it.configMore()
                it
            }?.also {
                viewModel.items.clear()
                viewModel.items.addAll(it)
            }
            viewModel.finishRefresh()
        }
        it.setCompleteCallback { viewModel.finishRefresh() }
    }
}
