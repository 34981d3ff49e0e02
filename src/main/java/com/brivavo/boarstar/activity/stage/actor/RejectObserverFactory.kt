/*
 * Builds a new callback observer on each call for a reject request: on success it hides the action
 * buttons, and on error it shows the throwable's message, or its description, as a toast.
 */
package com.brivavo.boarstar.activity.stage.actor

import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver

class RejectObserverFactory(private val fragment: BeInvitedLandingFragment) : () -> SimpleMaybeObserver<Empty> {
    override fun invoke(): SimpleMaybeObserver<Empty> {
        val observer = CallbackMaybeObserver<Empty>()
        observer.setSuccessCallback(HideActionButtons(fragment))
        observer.setErrorCallback(ShowRejectErrorToast(fragment))
        return observer
    }
}
