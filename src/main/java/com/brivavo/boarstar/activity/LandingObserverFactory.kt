/*
 * Each invoke returns a new observer that, on success, stores the loaded Exercise in the feed view
 * model. No completion callback or observable field is given.
 */
package com.brivavo.boarstar.activity

import com.brivavo.boarstar.data.Exercise
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver
import app.click.ExerciseFeedViewModel

class LandingObserverFactory(
    val viewModel: ExerciseFeedViewModel
) : () -> SimpleMaybeObserver<Exercise> {

    override fun invoke(): SimpleMaybeObserver<Exercise> {
        val observer = CallbackMaybeObserver<Exercise>()
        observer.setSuccessCallback(LandingSuccessHandler(viewModel))
        return observer
    }
}
