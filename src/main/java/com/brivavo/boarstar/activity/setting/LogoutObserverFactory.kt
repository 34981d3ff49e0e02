/*
 * Builds a CallbackMaybeObserver for each logout request. Only the success callback,
 * LogoutSuccess, is set; no error callback is assigned here.
 */
package com.brivavo.boarstar.activity.setting

import com.brivavo.boarstar.data.LoginResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver

class LogoutObserverFactory(private val fragment: SettingFragment) :
    () -> SimpleMaybeObserver<LoginResponse> {

    override fun invoke(): SimpleMaybeObserver<LoginResponse> {
        return CallbackMaybeObserver<LoginResponse>().apply {
            successCallback = LogoutSuccess(fragment)
        }
    }

}
