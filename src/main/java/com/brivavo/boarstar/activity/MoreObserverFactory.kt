/*
 * Each invoke returns a new observer for loading more feed items. It is tied to the view model's
 * loading field, and on success it appends the results rather than replacing them.
 */
package com.brivavo.boarstar.activity

import com.brivavo.boarstar.data.FeedListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver
import app.click.ExerciseFeedViewModel

class MoreObserverFactory(
    val viewModel: ExerciseFeedViewModel
) : () -> SimpleMaybeObserver<FeedListResponse> {

    override fun invoke(): SimpleMaybeObserver<FeedListResponse> {
        val observer = CallbackMaybeObserver<FeedListResponse>(viewModel.loading)
        observer.setSuccessCallback(MoreSuccessHandler(viewModel))
        return observer
    }
}
