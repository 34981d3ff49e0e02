/*
 * Each call builds a fresh observer that navigates to boarding for the stored id on success and
 * shows the error as a toast on failure.
 */
package com.brivavo.boarstar.activity.stage.actor

import com.brivavo.boarstar.data.Empty
import rx.CallbackMaybeObserver

class PerformanceObserverFactory(
    private val id: Long,
    private val fragment: CommonLandingFragment
) : () -> CallbackMaybeObserver<Empty> {

    override fun invoke(): CallbackMaybeObserver<Empty> {
        val observer = CallbackMaybeObserver<Empty>()
        observer.setSuccessCallback(BoardingNavigationObserver(id, fragment))
        observer.setErrorCallback(ErrorToastObserver(fragment))
        return observer
    }
}
