/*
 * Builds a fresh observer on each call, tied to viewModel.loadingMore. It sets more from
 * configMore on every returned comment and appends them to viewModel.items; a null list appends
 * nothing.
 */
package com.brivavo.boarstar.activity

import rx.CallbackMaybeObserver
import com.brivavo.boarstar.data.CommentListResponse

class LoadMoreRequest(private val viewModel: CommentSheetViewModel) :
    () -> CallbackMaybeObserver<CommentListResponse> {
    override fun invoke() = CallbackMaybeObserver<CommentListResponse>(viewModel.loadingMore).also {
        it.setSuccessCallback { response ->
            response.comments?.map {
                it.more = it.configMore()
                it
            }?.also {
                viewModel.items.addAll(it)
            }
        }
    }
}
