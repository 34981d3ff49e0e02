/*
 * Builds an observer, used as a factory, whose success handler marks the shared profile view model
 * changed, stores the chosen gender on its user and shows that gender's label.
 */
package com.brivavo.boarstar.activity.user

import com.brivavo.boarstar.data.User
import rx.CallbackMaybeObserver

class GenderChangeCallback(private val fragment: ProfileFragment,
                           private val gender: Int) : () -> CallbackMaybeObserver<User> {

    override fun invoke(): CallbackMaybeObserver<User> {
        return CallbackMaybeObserver<User>().apply {
            setSuccessCallback {
                fragment.viewModel.changed = true
                val user = fragment.viewModel.user.get()!!
                user.sex = gender
                // The gender value must be a valid index into genderArray.
                fragment.binding.titleView.text = fragment.genderArray[gender]
            }
        }
    }

}
