/*
 * Reads the id of the performance held in the fragment's view model and calls the repository's
 * apply with an observer factory built for that id.
 */
package com.brivavo.boarstar.activity.stage.actor

import com.brivavo.boarstar.repository.ServiceHubRepository

class ApplyPerformanceAction(private val fragment: CommonLandingFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.performance.get()!!.id.let {
            ServiceHubRepository.getInstance()
                .apply(fragment.distributor, it, PerformanceObserverFactory(it, fragment))
        }
    }
}
