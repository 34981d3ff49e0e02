/*
 * Builds a fresh observer for each invite request, whose success callback marks the user as
 * invited and updates the row binding; no completion callback is set here.
 */
package com.brivavo.boarstar.activity.stage.club

import app.databinding.UserCardBinding
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver

class SearchActorFragmentInviteObserver(
    private val user: User,
    private val binding: UserCardBinding
) : () -> SimpleMaybeObserver<Empty> {
    override fun invoke(): SimpleMaybeObserver<Empty> {
        val observer = CallbackMaybeObserver<Empty>()
        observer.setSuccessCallback(SearchActorFragmentInviteResult(user, binding))
        return observer
    }
}
