package com.brivavo.boarstar.activity.home.index

import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver
import viewmodel.FollowViewModel

class RefreshRequest(private val viewModel: FollowViewModel) : Function0<SimpleMaybeObserver?> {

    override fun invoke(): SimpleMaybeObserver {
        // Both callbacks call finishRefresh, so the refresh stops on success and on completion.
        return CallbackMaybeObserver(viewModel.refreshDistributor).also {
            it.completeCallback = RefreshComplete(viewModel)
            it.successCallback = RefreshSuccess(viewModel)
        }
    }
}
