/*
 * Hides both action buttons and ignores the Empty value; it runs as the success callback of a
 * reject request.
 */
package com.brivavo.boarstar.activity.stage.actor

import android.view.View
import com.brivavo.boarstar.data.Empty

class HideActionButtons(val fragment: BeInvitedLandingFragment) : (Empty) -> Unit {
    override fun invoke(empty: Empty) {
        fragment.binding.apply {
            btnAction.visibility = View.GONE
            btnRevoke.visibility = View.GONE
        }
    }
}
