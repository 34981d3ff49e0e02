/*
 * Stage list for actors: notice navigation follows the stage_to_bridge action with the given
 * arguments, and a non-null user opens through ProfileNavigator, while null does nothing.
 */
package com.brivavo.boarstar.activity.notice

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.User
import app.collecting.ProfileNavigator

class StageActorFragment : StageAbstractFragment() {

  override fun navigate(arguments: Bundle?) =
    NavHostFragment.findNavController(this).navigate(R.id.stage_to_bridge, arguments)

  override fun showUser(user: User?) {
    user?.let { ProfileNavigator.openUserPage(requireContext(), it) }
  }
}
