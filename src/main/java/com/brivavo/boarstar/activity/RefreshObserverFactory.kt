/*
 * Each invoke builds a new refresh observer tied to the view model's refreshing field. On success
 * it replaces the items and on completion it only calls refreshDone, so both paths end the
 * refresh.
 */
package com.brivavo.boarstar.activity

import com.brivavo.boarstar.data.FeedListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver
import app.click.ExerciseFeedViewModel

class RefreshObserverFactory(
    val viewModel: ExerciseFeedViewModel
) : () -> SimpleMaybeObserver<FeedListResponse> {

    override fun invoke(): SimpleMaybeObserver<FeedListResponse> {
        val observer = CallbackMaybeObserver<FeedListResponse>(viewModel.refreshing)
        observer.run {
            setSuccessCallback(RefreshSuccessHandler(viewModel))
            setCompleteCallback(RefreshFailureHandler(viewModel))
        }
        return observer
    }
}
