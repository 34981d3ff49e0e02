package com.brivavo.boarstar.activity.stage.club

import app.club.StateFragment
import com.amap.api.services.core.PoiItem
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver

/**
 * Plain observer with no context; on success it fills the shared performance form and navigates to
 * create.
 */
class StateFragmentWrapArgument(private val fragment: StateFragment,private val poiItem: PoiItem) : () -> SimpleMaybeObserver<Performance> {

    override fun invoke(): SimpleMaybeObserver<Performance> {
        val observer = SimpleMaybeObserver<Performance>()
        observer.setSuccessCallback(StateFragmentWrapArgumentResult(fragment, poiItem))
        return observer
    }

}
