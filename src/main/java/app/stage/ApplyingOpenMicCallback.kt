/*
 * Ends the refresh spinner on the fragment's refreshLayout when loading finishes or fails; the
 * start of a load needs no action.
 */
package app.stage

import app.rx.LoadCallback
import com.brivavo.boarstar.activity.stage.actor.ApplyingOpenMicLandingFragment

class ApplyingOpenMicCallback(val fragment: ApplyingOpenMicLandingFragment) : LoadCallback {
    override fun onFinish() {
        fragment.binding.refreshLayout.finishRefresh()
    }

    override fun onStart() {
    }

    override fun onError(e: Throwable) {
        fragment.binding.refreshLayout.finishRefresh()
    }
}
