package com.brivavo.boarstar.activity

import app.click.ReasonPickerViewModel
import app.rx.CallbackMaybeObserver
import com.brivavo.boarstar.data.ReasonBase
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver

/**
 * The observer only fills the reasons list. No loading flag is passed and no error callback is
 * set.
 */
class ReasonObserverFactory(private val viewModel: ReasonPickerViewModel) : () -> SimpleMaybeObserver<List<ReasonBase>> {
    override fun invoke(): SimpleMaybeObserver<List<ReasonBase>> {
        val observer: SimpleMaybeObserver<List<ReasonBase>> = CallbackMaybeObserver()
        observer.setSuccessCallback(ReasonResponseCallback(viewModel))
        return observer
    }
}
