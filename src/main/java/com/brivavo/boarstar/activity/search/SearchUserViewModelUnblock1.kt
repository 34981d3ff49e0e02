/*
 * Builds a fresh SimpleMaybeObserver on each call, for an unblock reply whose body is Empty.
 */
package com.brivavo.boarstar.activity.search

import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver

@Suppress("FunctionName")
object SearchUserViewModelUnblock1 : () -> SimpleMaybeObserver<Empty> {
    override fun invoke() = SimpleMaybeObserver<Empty>()
}
