package com.brivavo.boarstar.activity.stage.actor

import rx.CallbackMaybeObserver

import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import com.brivavo.boarstar.data.Performance

class RefreshFactory(private val fragment: ApplyingOpenMicLandingFragment)
    : Function0<SimpleMaybeObserver<Performance>> {

    override fun invoke(): SimpleMaybeObserver<Performance> {
        return CallbackMaybeObserver<Performance>().also { observer ->
            observer.setSuccessCallback {
                // This is set first because updateAdapters reads performance.value and throws if
                // it is null.
                fragment.viewModel.performance.set(it)
                // Each list is replaced only when the response has entries. A null or empty list
                // keeps the previous contents.
                if (it.participant?.isNotEmpty() == true) {
                    fragment.viewModel.participants.clear()
                    fragment.viewModel.participants.addAll(it.participant!!)
                }
                if (it.alternateParticipant?.isNotEmpty() == true) {
                    fragment.viewModel.candidates.clear()
                    fragment.viewModel.candidates.addAll(it.alternateParticipant!!)
                }
                fragment.updateAdapters()
            }
        }
    }

}
