package com.brivavo.boarstar.activity.search

import rx.CallbackMaybeObserver

/**
 * Stateless singleton; each call yields a new observer with no callbacks.
 */
@Suppress("FunctionName")
object SearchUserViewModelUnfollow1 : () -> CallbackMaybeObserver<Any> {
    override fun invoke() = CallbackMaybeObserver<Any>()
}
