/*
 * Builds a fresh observer for an authenticate request. Completion runs AuthenticateSuccessAction
 * for the given type, and an error shows its message as a toast. No success callback is set here.
 */
package com.brivavo.boarstar.activity

import rx.CallbackMaybeObserver
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver

class AuthenticateObserverFactory(private val type: Int, private val activity: AuthenticateActivity) : () -> SimpleMaybeObserver<Empty> {
    override fun invoke(): SimpleMaybeObserver<Empty> {
        val observer = CallbackMaybeObserver<Empty>()
        observer.setCompleteCallback(AuthenticateSuccessAction(type, activity))
        observer.setErrorCallback(AuthenticateErrorCallback(activity))
        return observer
    }
}
