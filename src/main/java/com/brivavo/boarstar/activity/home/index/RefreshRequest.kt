/*
 * Factory for the observer of a first-page request, tied to viewModel.refreshing. The success path
 * and the complete path both call finishRefresh, so refresh ends on either one.
 */
package com.brivavo.boarstar.activity.home.index

import com.brivavo.boarstar.data.FeedListResponse
import rx.CallbackMaybeObserver
import viewmodel.FollowViewModel

class RefreshRequest(private val viewModel: FollowViewModel) : Function0<CallbackMaybeObserver<FeedListResponse>> {

    override fun invoke(): CallbackMaybeObserver<FeedListResponse> {
        return CallbackMaybeObserver<FeedListResponse>(viewModel.refreshing).also {
            it.setCompleteCallback(RefreshComplete(viewModel))
            it.setSuccessCallback(RefreshSuccess(viewModel))
        }
    }
}
