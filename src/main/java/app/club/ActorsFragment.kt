/*
 * Supplies an ActorsViewModel as the list view model that ActorsBaseFragment's createViewModel
 * hook asks for.
 */
package app.club

import com.brivavo.boarstar.activity.stage.club.ActorsBaseFragment
import com.brivavo.boarstar.activity.stage.club.ActorsViewModel

class ActorsFragment : ActorsBaseFragment() {
  override fun createViewModel(): ActorsListViewModel {
    return ActorsViewModel()
  }
}
