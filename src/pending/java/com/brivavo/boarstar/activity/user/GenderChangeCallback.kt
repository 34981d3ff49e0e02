package com.brivavo.boarstar.activity.user

import reactive.CallbackMaybeObserver

/**
 * On success, stores gender on the cached user and shows its label. gender must be a valid index
 * into genderArray.
 */
class GenderChangeCallback(private val fragment: ProfileFragment,
                           private val gender: Int) : () -> CallbackMaybeObserver<Any?> {

    override fun invoke(): CallbackMaybeObserver<Any?> {
        return CallbackMaybeObserver<Any?>().apply {
            setSuccessCallback {
                fragment.viewModel.changed = true
                // Throws if userData has no value.
                val user = fragment.viewModel.userData.value!!
                user.sex = gender
                fragment.binding.titleView.text = fragment.genderArray[gender]
            }
        }
    }

}
