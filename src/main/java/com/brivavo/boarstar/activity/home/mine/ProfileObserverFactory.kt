/*
 * Builds, on each call, a fresh Maybe observer that stores the loaded User in the view model and
 * then hands it to the onSuccess callback.
 */
package com.brivavo.boarstar.activity.home.mine

import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver
import viewmodel.UserObservables

class ProfileObserverFactory(val viewModel: UserObservables, val onSuccess: (User) -> Unit) :
    () -> SimpleMaybeObserver<User> {
    override fun invoke(): SimpleMaybeObserver<User> =
        CallbackMaybeObserver<User>().also {
            // The view model is updated before onSuccess runs.
            it.successCallback = { user ->
                viewModel.user.set(user)
                onSuccess(user)
            }
        }

}
