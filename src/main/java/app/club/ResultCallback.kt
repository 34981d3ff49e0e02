package app.club

import io.reactivex.rxjava3.functions.Consumer

/**
 * Result of the location permission request of the stage form: once granted the map opens;
 * denied, nothing happens.
 */
class ResultCallback(private val fragment: StageFormFragment) : Consumer<Boolean> {
  override fun accept(granted: Boolean) {
    if (granted) {
      fragment.navigateToMap()
    }
  }
}
