/*
 * Factory that followFeeds invokes to get a fresh observer for one load-more page. The observer is
 * tied to viewModel.loadingMore and appends results through LoadMoreSuccess.
 */
package com.brivavo.boarstar.activity.home.index

import com.brivavo.boarstar.data.FeedListResponse
import rx.CallbackMaybeObserver
import viewmodel.FollowViewModel

class LoadMoreRequest(private val viewModel: FollowViewModel) : Function0<CallbackMaybeObserver<FeedListResponse>> {

    override fun invoke(): CallbackMaybeObserver<FeedListResponse> {
        return CallbackMaybeObserver<FeedListResponse>(viewModel.loadingMore).also {
            it.setSuccessCallback(LoadMoreSuccess(viewModel))
        }
    }
}
