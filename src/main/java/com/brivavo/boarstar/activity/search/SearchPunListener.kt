/*
 * Routes taps on a pun in the search results either to other screens, opened with the fragment's
 * context, or to a local like toggle. The like handler sends guests to login first. Otherwise it
 * flips pun.mood.liked and the pun.like count in place, reports the change through
 * ServiceHubRepository with the fragment's distribute, and redraws the row found by indexOf in
 * fragment.punViewModel.items.
 */
package com.brivavo.boarstar.activity.search

import com.brivavo.boarstar.activity.pun.ImitateActivity
import com.brivavo.boarstar.activity.pun.PunTraceLandingActivity
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Mood
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.util.AppUtils
import app.collecting.ProfileNavigator
import home.PunListener
import app.adapter.BindingAdapter

/**
 * An implementation of [PunListener] for [SearchPunFragment].
 */
class SearchPunListener constructor(
    private val fragment: SearchPunFragment,
    private val adapter: BindingAdapter<Pun>
): PunListener {

    override fun onPunImitateClick(pun: Pun) =
        ImitateActivity.startWithPun(fragment.requireContext(), pun)

    /**
     * The true flag opens the comments and false the pun alone, on the same landing screen.
     */
    override fun onPunCommentClick(pun: Pun) =
        PunTraceLandingActivity.start(fragment.requireContext(), pun, true)

    override fun onPunClick(pun: Pun) =
        PunTraceLandingActivity.start(fragment.requireContext(), pun, false)

    /**
     * Toggles the like state.
     */
    override fun onPunLikeClick(pun: Pun) {
        if (!AppUtils.isLoggedIn(fragment.requireContext())) {
            LoginActivity.start(fragment.requireContext())
            return
        }

        // A null mood counts as not liked and takes the else branch. Example: a pun with like 5
        // and liked 1 ends with like 4 and liked 0, and a revoke of "like" is sent.
        if (pun.mood?.liked == 1) {
            pun.mood?.liked = 0
            --pun.like
            ServiceHubRepository.getInstance().revokeStandpoint(
                fragment.distribute,
                pun.id,
                "like"
            )
        } else {
            // A missing mood is created here and attached below so that liked can be recorded.
            val mood = pun.mood ?: Mood()
            mood.liked = 1
            ++pun.like
            pun.mood = mood
            ServiceHubRepository.getInstance().standpoint(fragment.distribute, pun.id, "like")
        }
        // Redraws at once, without waiting for the server call.
        adapter.notifyItemChanged(fragment.punViewModel.items.indexOf(pun))
    }

    override fun onPunUserClick(pun: Pun) {
        // Throws if the pun has no user.
        ProfileNavigator.openUserPage(fragment.requireContext(), pun.user!!)
    }
}
