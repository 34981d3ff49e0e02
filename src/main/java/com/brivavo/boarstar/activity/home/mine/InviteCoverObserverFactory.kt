/*
 * Builds, on each call, a fresh Maybe observer whose success callback stores the received
 * InvitedResponse in the view model's invitedResponse field.
 */
package com.brivavo.boarstar.activity.home.mine

import com.brivavo.boarstar.data.InvitedResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver
import viewmodel.UserObservables

class InviteCoverObserverFactory(val viewModel: UserObservables) :
    () -> SimpleMaybeObserver<InvitedResponse> {
    override fun invoke(): SimpleMaybeObserver<InvitedResponse> =
        CallbackMaybeObserver<InvitedResponse>().also {
            // Only the success callback is set, so no other outcome changes the view model here.
            it.successCallback = { response ->
                viewModel.invitedResponse.set(response)
            }
        }

}
