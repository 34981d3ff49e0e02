/*
 * Stops the fragment's pull-to-refresh spinner when a load finishes or fails, and does nothing
 * when a load starts.
 */
package app.stage

import app.rx.LoadCallback
import com.brivavo.boarstar.activity.stage.actor.BeInvitedOpenMicLandingFragment

class BeInvitedOpenMicCallback(val fragment: BeInvitedOpenMicLandingFragment) : LoadCallback {
    override fun onFinish() {
        fragment.binding.refreshLayout.finishRefresh()
    }

    override fun onStart() {
    }

    override fun onError(e: Throwable) {
        fragment.binding.refreshLayout.finishRefresh()
    }
}
