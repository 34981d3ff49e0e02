/*
 * Same actors screen as ActorsFragment, but createViewModel returns a FollowedActorsViewModel, so
 * loads go through that model instead.
 */
package app.club

import com.brivavo.boarstar.activity.stage.club.ActorsBaseFragment
import com.brivavo.boarstar.activity.stage.club.FollowedActorsViewModel

class FollowedActorsFragment : ActorsBaseFragment() {
  override fun createViewModel(): ActorsListViewModel {
    return FollowedActorsViewModel()
  }
}
