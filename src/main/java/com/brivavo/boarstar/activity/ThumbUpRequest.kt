/*
 * Each invocation returns a new SimpleMaybeObserver built with no arguments.
 */
package com.brivavo.boarstar.activity

import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver

object ThumbUpRequest : () -> SimpleMaybeObserver<Any> {
    override fun invoke() = SimpleMaybeObserver<Any>()
}
