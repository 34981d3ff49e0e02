/*
 * Produces observers that apply a refreshed performance to ApplyingOpenMicLandingFragment. Each
 * invoke returns a new CallbackMaybeObserver with only a success callback set. On success it
 * stores the Performance in the view model and replaces both lists. It then calls updateAdapters
 * to rebuild the grid.
 */
package com.brivavo.boarstar.activity.stage.actor

import rx.CallbackMaybeObserver

import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import com.brivavo.boarstar.data.Performance

/**
 * Implementing Function0 lets an instance be passed wherever a no-argument observer factory is
 * expected.
 */
class RefreshFactory(private val fragment: ApplyingOpenMicLandingFragment)
    : Function0<SimpleMaybeObserver<Performance>> {

    override fun invoke(): SimpleMaybeObserver<Performance> {
        return CallbackMaybeObserver<Performance>().also { observer ->
            observer.setSuccessCallback {
                // Set before updateAdapters, which reads this performance with !! and uses it for
                // the count text.
                fragment.viewModel.performance.set(it)
                // Each list is replaced; a null or empty list leaves it empty.
                fragment.viewModel.participants.clear()
                if (it.participant?.isNotEmpty() == true) {
                    fragment.viewModel.participants.addAll(it.participant!!)
                }
                fragment.viewModel.candidates.clear()
                if (it.alternateParticipant?.isNotEmpty() == true) {
                    fragment.viewModel.candidates.addAll(it.alternateParticipant!!)
                }
                fragment.updateAdapters()
            }
        }
    }

}
