package com.brivavo.boarstar.activity.search

import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver

/**
 * Stateless singleton; each call yields a new observer with no callbacks.
 */
@Suppress("FunctionName")
object SearchUserViewModelUnblock1 : () -> SimpleMaybeObserver<Any> {
    override fun invoke() = SimpleMaybeObserver<Any>()
}
