/*
 * Builds a fresh observer for the reasons request whose success callback adds the received reasons
 * to the view model. It sets no error or completion callback.
 */
package com.brivavo.boarstar.activity

import app.click.ReasonPickerViewModel
import rx.CallbackMaybeObserver
import com.brivavo.boarstar.data.Reason
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver

class ReasonObserverFactory(private val viewModel: ReasonPickerViewModel) : () -> SimpleMaybeObserver<List<Reason>> {
    override fun invoke(): SimpleMaybeObserver<List<Reason>> {
        val observer = CallbackMaybeObserver<List<Reason>>()
        observer.setSuccessCallback(ReasonResponseCallback(viewModel))
        return observer
    }
}
