/*
 * Handles taps on a pun row in the library list. Imitate, comment, open and user taps start
 * another screen. A like tap first sends a logged-out user to login. Otherwise it flips the pun's
 * like state and count locally, tells the server through ServiceHubRepository with the fragment's
 * lifecycle distributor, and redraws that one row through the adapter.
 */
package com.brivavo.boarstar.activity.home.offstage

import com.brivavo.boarstar.activity.pun.ImitateActivity
import com.brivavo.boarstar.activity.pun.PunLandingActivity
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Mood
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.repository.ServiceHubRepository
import home.PunListener
import app.collecting.ProfileNavigator
import app.util.AppUtils

class PunItemActions(val fragment: PunLibraryFragment, val adapter: PunListAdapter) : PunListener {
    override fun onPunImitateClick(pun: Pun) {
        ImitateActivity.startWithPun(fragment.requireContext(), pun)
    }

    override fun onPunCommentClick(pun: Pun) {
        PunLandingActivity.start(fragment.requireContext(), pun, focus = true)
    }

    override fun onPunClick(pun: Pun) {
        PunLandingActivity.start(fragment.requireContext(), pun)
    }

    override fun onPunLikeClick(pun: Pun) {
        if (!AppUtils.isLoggedIn(fragment.requireContext())) {
            LoginActivity.start(fragment.requireContext())
            return
        }
        val mood = pun.mood
        // A null mood counts as not liked, so the else branch builds a new Mood with liked set to
        // 1; for example a like count of 5 becomes 6 and the like is sent.
        if (mood?.liked == 1) {
            pun.mood?.liked = 0
            pun.like--
            val api = ServiceHubRepository.getInstance()
            val distributor = fragment.distribute
            api.revokeStandpoint(distributor, pun.id, "like")
        } else {
            val newMood = (mood ?: Mood()).apply {
                liked = 1
            }
            pun.like++
            pun.mood = newMood
            val api = ServiceHubRepository.getInstance()
            val distributor = fragment.distribute
            api.standpoint(distributor, pun.id, "like")
        }
        // The position is looked up in the view model's items, so only the row holding this pun is
        // redrawn with the new count and state.
        adapter.notifyItemChanged(fragment.viewModel.items.indexOf(pun))
    }

    override fun onPunUserClick(pun: Pun) {
        // pun.user must be set for any pun shown here, since the !! throws when it is null.
        ProfileNavigator.openUserPage(fragment.requireContext(), pun.user!!)
    }
}
