/*
 * Builds a fresh CallbackMaybeObserver for unfollow replies on each call, with no callbacks
 * attached.
 */
package com.brivavo.boarstar.activity.search

import com.brivavo.boarstar.data.Follow
import rx.CallbackMaybeObserver

@Suppress("FunctionName")
object SearchUserViewModelUnfollow1 : () -> CallbackMaybeObserver<Follow> {
    override fun invoke() = CallbackMaybeObserver<Follow>()
}
