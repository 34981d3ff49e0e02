/*
 * Supplies a new SimpleMaybeObserver of Any each time it is invoked, with no callbacks attached.
 */
package com.brivavo.boarstar.activity.user

import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver

internal object AgainstViewModelUnblock : () -> SimpleMaybeObserver<Any> {

    override fun invoke() = SimpleMaybeObserver<Any>()
}
