package com.brivavo.boarstar.activity.search

import rx.CallbackMaybeObserver

/**
 * Stateless singleton; each call yields a new observer with no callbacks set.
 */
@Suppress("FunctionName")
object SearchUserViewModelFollow1 : () -> CallbackMaybeObserver<Any> {
    override fun invoke() = CallbackMaybeObserver<Any>()
}
