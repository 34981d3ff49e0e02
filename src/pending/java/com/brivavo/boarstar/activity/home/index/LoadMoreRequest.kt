package com.brivavo.boarstar.activity.home.index

import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver
import viewmodel.FollowViewModel

/**
 * Builds the observer for a load-more call; sets no complete callback, unlike RefreshRequest.
 */
class LoadMoreRequest(private val viewModel: FollowViewModel) : Function0<SimpleMaybeObserver?> {

    override fun invoke(): SimpleMaybeObserver {
        return CallbackMaybeObserver(viewModel.moreDistributor).also {
            it.successCallback = LoadMoreSuccess(viewModel)
        }
    }
}
