/*
 * Builds a new Performance observer on each call: on success it dismisses the given dialog and
 * then runs its onSaved callback, and on error it shows a toast.
 */
package com.brivavo.boarstar.activity.calendar

import com.brivavo.boarstar.data.Performance
import rx.CallbackMaybeObserver

internal class CreateEventCreateAction(private val fragment: CreateEventDialogFragment) :
    () -> CallbackMaybeObserver<Performance> {
    override fun invoke(): CallbackMaybeObserver<Performance> {
        return CallbackMaybeObserver<Performance>().apply {
            setSuccessCallback(CreateEventSaveListener(fragment))
            setErrorCallback(CreateEventErrorListener(this))
        }
    }
}
