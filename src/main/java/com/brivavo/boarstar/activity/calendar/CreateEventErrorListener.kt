package com.brivavo.boarstar.activity.calendar

import com.brivavo.boarstar.data.Performance
import rx.CallbackMaybeObserver
import app.util.AppUtils

/**
 * Shows a toast with the error message, or the error's toString when the message is null. Nothing
 * is shown when the observer has no context.
 */
internal class CreateEventErrorListener(private val observer: CallbackMaybeObserver<Performance>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        observer.context?.let { context ->
            AppUtils.showToast(context, error.message ?: error.toString())
        }
    }
}
