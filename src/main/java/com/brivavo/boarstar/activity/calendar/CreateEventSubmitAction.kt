/*
 * Builds a new Performance observer on each call that wires the submit save and error listeners to
 * the given dialog. It matches CreateEventCreateAction in behaviour.
 */
package com.brivavo.boarstar.activity.calendar

import com.brivavo.boarstar.data.Performance
import rx.CallbackMaybeObserver

internal class CreateEventSubmitAction(private val fragment: CreateEventDialogFragment) :
    () -> CallbackMaybeObserver<Performance> {
    override fun invoke(): CallbackMaybeObserver<Performance> {
        return CallbackMaybeObserver<Performance>().apply {
            setSuccessCallback(CreateEventSubmitSaveListener(fragment))
            setErrorCallback(CreateEventSubmitErrorListener(this))
        }
    }
}
