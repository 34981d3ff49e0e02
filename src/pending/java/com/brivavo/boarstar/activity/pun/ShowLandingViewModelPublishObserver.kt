package com.brivavo.boarstar.activity.pun

import rx.CallbackMaybeObserver

/**
 * Each call yields a fresh observer with no callbacks configured.
 */
object ShowLandingViewModelPublishObserver : () -> CallbackMaybeObserver<Any> {
    override fun invoke(): CallbackMaybeObserver<Any> {
        return CallbackMaybeObserver<Any>()
    }
}
