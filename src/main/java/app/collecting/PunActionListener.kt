/*
 * Handles clicks on a pun item of a CollectingPunFragment. Imitate, comment and plain clicks open
 * screens, and a user click opens the profile. A like click updates the pun locally, sends the
 * change through the repository and then redraws the item's row.
 */
package app.collecting

import app.util.AppUtils
import com.brivavo.boarstar.activity.pun.ImitateActivity
import com.brivavo.boarstar.activity.pun.PunTraceLandingActivity
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Mood
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.repository.ServiceHubRepository
import home.PunListener

class PunActionListener(private val fragment: CollectingPunFragment, private val adapter: CollectingPunFragment.Adapter) : PunListener {
    override fun onPunImitateClick(pun: Pun) {
        ImitateActivity.startWithPun(fragment.requireContext(), pun)
    }

    override fun onPunCommentClick(pun: Pun) {
        PunTraceLandingActivity.start(fragment.requireContext(), pun, true)
    }

    override fun onPunClick(pun: Pun) {
        PunTraceLandingActivity.start(fragment.requireContext(), pun, false)
    }

    /**
     * Toggles the like. Guests are sent to login and nothing changes.
     */
    override fun onPunLikeClick(pun: Pun) {
        if (!AppUtils.isLoggedIn(fragment.requireContext())) {
            LoginActivity.start(fragment.requireContext())
            return
        }
        // A null mood counts as not liked, so a pun without one goes to the like branch below.
        if (pun.mood?.liked == 1) {
            pun.mood?.liked = 0
            // For example, a pun with 5 likes that was liked drops to 4, and the like is then
            // revoked on the server.
            pun.like = pun.like - 1
            ServiceHubRepository.getInstance().revokeStandpoint(fragment.distribute, pun.id, "like")
        } else {
            // A mood is created when there is none, so that liked can be stored on the pun.
            val mood = pun.mood ?: Mood()
            mood.liked = 1
            pun.like = pun.like + 1
            pun.mood = mood
            ServiceHubRepository.getInstance().standpoint(fragment.distribute, pun.id, "like")
        }
        // Finds the row by the pun's position in viewModel.items. If the pun is not in the list,
        // the index is -1.
        adapter.notifyItemChanged(fragment.viewModel.items.indexOf(pun))
    }

    override fun onPunUserClick(pun: Pun) {
        // pun.user must be non-null here, or the !! throws.
        ProfileNavigator.openUserPage(fragment.requireContext(), pun.user!!)
    }
}
