/*
 * Builds an observer whose completion removes the given comment from the activity's view model
 * items. Each invoke returns a new observer.
 */
package com.brivavo.boarstar.activity.pun

import com.brivavo.boarstar.data.Comment
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver

class BindDeleteObserverProvider(
        private val activity: PunLandingActivity,
        private val comment: Comment
) : () -> SimpleMaybeObserver<Empty> {

    override fun invoke(): SimpleMaybeObserver<Empty> = SimpleMaybeObserver<Empty>().apply {
        completeCallback = {
            activity.viewModel.items.remove(comment)
        }
    }
}
