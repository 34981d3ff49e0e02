/*
 * Removes the view model item at the index the IntRef holds when invoked, not when built.
 */
package com.brivavo.boarstar.activity.pun

import kotlin.jvm.internal.Ref
import app.landing.ShowLandingBaseActivity

class ShowLandingActivityRemoveItem(
    val activity: ShowLandingBaseActivity,
    val index: Ref.IntRef
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.items.removeAt(index.element)
    }
}
