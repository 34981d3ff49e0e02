/*
 * Stops the open-mic fragment's refresh spinner when a load finishes or fails; the start of a load
 * does nothing.
 */
package app.club

import app.rx.LoadCallback
import com.brivavo.boarstar.activity.stage.club.LandingForCreatorOpenMicFragment

class OpenMicCallback(
  private val fragment: LandingForCreatorOpenMicFragment
) : LoadCallback {
  override fun onFinish() {
    fragment.binding.refreshLayout.finishRefresh()
  }

  override fun onStart() {
  }

  override fun onError(error: Throwable) {
    fragment.binding.refreshLayout.finishRefresh()
  }

}
