/*
 * Builds a new SimpleMaybeObserver for each deletion request. Its success callback is
 * DeleteAccountSuccess and its error callback is DeleteAccountError, and both share the same
 * safety center fragment.
 */
package com.brivavo.boarstar.activity.setting

import com.brivavo.boarstar.data.LoginResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver

class DeleteAccountObserverFactory(private val fragment: SafetyCenterFragment) :
    () -> SimpleMaybeObserver<LoginResponse> {

    override fun invoke(): SimpleMaybeObserver<LoginResponse> {
        return SimpleMaybeObserver<LoginResponse>().apply {
            successCallback = DeleteAccountSuccess(fragment)
            errorCallback = DeleteAccountError(fragment)
        }
    }

}
