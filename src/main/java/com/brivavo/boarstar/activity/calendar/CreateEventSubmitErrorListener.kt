package com.brivavo.boarstar.activity.calendar

import com.brivavo.boarstar.data.Performance
import rx.CallbackMaybeObserver
import app.util.AppUtils

/**
 * Shows the error's message, or its toString if the message is null, as a toast. It does nothing
 * when the observer has no context.
 */
internal class CreateEventSubmitErrorListener(private val observer: CallbackMaybeObserver<Performance>) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        observer.context?.let { context ->
            AppUtils.showToast(context, error.message ?: error.toString())
        }
    }
}
