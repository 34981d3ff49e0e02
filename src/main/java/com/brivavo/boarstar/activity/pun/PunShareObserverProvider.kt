/*
 * On each call, returns a new CallbackMaybeObserver bound to the fragment's context, whose success
 * callback is a PunShareResponseHandler for the same fragment.
 */
package com.brivavo.boarstar.activity.pun

import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver

class PunShareObserverProvider(private val fragment: CreatePunFragment) : () -> SimpleMaybeObserver<Pun> {

    override fun invoke(): SimpleMaybeObserver<Pun> {
        val observer = CallbackMaybeObserver<Pun>(null, fragment.requireContext())
        observer.setSuccessCallback(PunShareResponseHandler(fragment))
        return observer
    }

}
