/*
 * Builds a fresh observer for a complaint request, tied to the view model's observableField. It
 * runs the same onSuccess action whether the request emits an Empty value or completes without
 * one.
 */
package com.brivavo.boarstar.activity

import app.click.ReasonPickerViewModel
import rx.CallbackMaybeObserver
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver

class AgainstObserverFactory(private val viewModel: ReasonPickerViewModel, private val onSuccess: () -> Unit) : () -> SimpleMaybeObserver<Empty> {
    override fun invoke(): SimpleMaybeObserver<Empty> {
        val observer = CallbackMaybeObserver<Empty>(viewModel.observableField)
        observer.setSuccessCallback(AgainstSuccessCallback(onSuccess))
        observer.setCompleteCallback(AgainstCompleteCallback(onSuccess))
        return observer
    }
}
