package com.brivavo.boarstar.activity.pun

import kotlin.jvm.internal.Ref
import landing.ShowLandingActivity

class ShowLandingActivityRemoveItem(
    val activity: ShowLandingActivity,
    val index: Ref.IntRef
) : () -> Unit {

    /**
     * Reads the ref at call time, so later index updates apply.
     */
    override fun invoke() {
        activity.viewModel.items.removeAt(index.element)
    }
}
