/*
 * Each invoke builds a new observer for a feedback request, tied to the view model's observable
 * field and its lifecycle owner.
 */
package com.brivavo.boarstar.activity

import android.content.Context
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver
import app.click.LifecycleHolderViewModel

class FeedbackObserverFactory(
    val viewModel: LifecycleHolderViewModel,
    val onComplete: () -> Unit
) : () -> SimpleMaybeObserver<Empty> {

    override fun invoke(): SimpleMaybeObserver<Empty> {
        // Both the success value and a plain completion run the same onComplete. lifecycleOwner
        // must be a Context, or this cast throws.
        return CallbackMaybeObserver<Empty>(viewModel.observableField, viewModel.lifecycleOwner as Context).apply {
            setSuccessCallback(FeedbackSuccessHandler(onComplete))
            setCompleteCallback(FeedbackFailureHandler(onComplete))
        }
    }
}
