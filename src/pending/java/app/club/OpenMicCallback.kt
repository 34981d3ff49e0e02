package app.club

import com.brivavo.boarstar.activity.stage.club.LandingForCreatorOpenMicFragment

class OpenMicCallback(
  private val fragment: LandingForCreatorOpenMicFragment
) : PairLoads.LoadCallback {
  /**
   * Completion and error make the same refresh layout call; start does nothing.
   */
  override fun onComplete() {
    fragment.binding.refreshLayout.q()
  }

  override fun onStart() {
  }

  override fun onError(error: Throwable?) {
    fragment.binding.refreshLayout.q()
  }

}
