package com.brivavo.boarstar.activity.stage.actor

import com.brivavo.boarstar.repository.ServiceHubRepository

class ApplyPerformanceAction(private val fragment: CommonLandingFragment) : () -> Unit {

    override fun invoke() {
        // Requires a loaded performance. A null value throws NullPointerException.
        fragment.viewModel.performanceLiveData.value!!.id.let {
            ServiceHubRepository.instance()
                .apply(fragment.distributor, it, PerformanceObserverFactory(it, fragment))
        }
    }
}
