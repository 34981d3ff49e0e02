/*
 * Builds a new callback observer on each call for an accept request: on success it navigates to
 * boarding for the given performance, and on error it shows the throwable's message as a toast.
 */
package com.brivavo.boarstar.activity.stage.actor

import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver

class AcceptObserverFactory(
    private val performance: Performance,
    private val fragment: BeInvitedLandingFragment
) : () -> SimpleMaybeObserver<Empty> {
    override fun invoke(): SimpleMaybeObserver<Empty> {
        val observer = CallbackMaybeObserver<Empty>()
        observer.setSuccessCallback(NavigateToBoardingAction(performance, fragment))
        observer.setErrorCallback(ShowErrorToast(fragment))
        return observer
    }
}
