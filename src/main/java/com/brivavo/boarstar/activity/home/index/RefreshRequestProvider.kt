/*
 * Builds a new observer for each refresh request around viewModel.refreshing. Success replaces the
 * items, while completion and error both call finishRefresh, so the refresh state ends however the
 * request finishes.
 */
package com.brivavo.boarstar.activity.home.index

import com.brivavo.boarstar.data.ShowListResponse
import rx.CallbackMaybeObserver
import viewmodel.RecommendViewModel

class RefreshRequestProvider(private val viewModel: RecommendViewModel) : () -> CallbackMaybeObserver<ShowListResponse> {

    override operator fun invoke() = CallbackMaybeObserver<ShowListResponse>(viewModel.refreshing).apply {
        setSuccessCallback(RefreshResponseHandler(viewModel))
        setCompleteCallback(RefreshCompleteHandler(viewModel))
        setErrorCallback(RefreshErrorHandler(viewModel))
    }

}
