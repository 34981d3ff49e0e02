/*
 * Builds a fresh observer for a request that yields a Performance, whose success callback copies
 * that performance and the captured PoiItem into the shared form and navigates onward.
 */
package com.brivavo.boarstar.activity.stage.club

import app.club.StagesListFragment
import com.amap.api.services.core.PoiItem
import com.brivavo.boarstar.data.Performance
import rx.CallbackMaybeObserver

class StateFragmentWrapArgument(private val fragment: StagesListFragment,private val poiItem: PoiItem) : () -> CallbackMaybeObserver<Performance> {

    override fun invoke(): CallbackMaybeObserver<Performance> {
        val observer = CallbackMaybeObserver<Performance>()
        observer.setSuccessCallback(StateFragmentWrapArgumentResult(fragment, poiItem))
        return observer
    }

}
