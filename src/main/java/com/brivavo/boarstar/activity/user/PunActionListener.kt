/*
 * Handles taps on pun and exercise cards in a PublishFragment's list by opening the matching
 * activity with the fragment's context. A like tap changes the pun's mood and like count in place
 * and sends the request through ServiceHubRepository with the fragment's distribute. It then
 * redraws only the list row that holds that pun.
 */
package com.brivavo.boarstar.activity.user

import app.adapter.BindingAdapter
import app.util.AppUtils.isLoggedIn
import com.brivavo.boarstar.activity.ExerciseLandingActivity
import com.brivavo.boarstar.activity.pun.ImitateActivity
import com.brivavo.boarstar.activity.pun.PunLandingActivity
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Exercise
import com.brivavo.boarstar.data.Feed
import com.brivavo.boarstar.data.Mood
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.repository.ServiceHubRepository
import home.ExerciseListener

/**
 * Routes pun actions to their screens. onPunLikeClick toggles the like, and it requires a
 * login.
 */
class PunActionListener(
    private val fragment: PublishFragment,
    private val listener: BindingAdapter<Feed>
) : ExerciseListener {

    override fun onPunImitateClick(pun: Pun) {
        ImitateActivity.startWithId(fragment.requireContext(), pun.id)
    }

    override fun onPunCommentClick(pun: Pun) {
        // This opens the same screen as onPunClick, but with focus set to true.
        PunLandingActivity.start(fragment.requireContext(), pun, focus = true)
    }

    override fun onExerciseSelected(exercise: Exercise) {
        ExerciseLandingActivity.start(fragment.requireContext(), exercise)
    }

    override fun onPunClick(pun: Pun) {
        PunLandingActivity.start(fragment.requireContext(), pun)
    }

    override fun onPunLikeClick(pun: Pun) {
        val context = fragment.requireContext()
        // A logged-out user is sent to the login screen, and the pun is left unchanged.
        if (!isLoggedIn(context)) {
            LoginActivity.start(fragment.requireContext())
            return
        }

        val mood = pun.mood
        // A pun counts as liked only when its mood exists with liked equal to 1. A null mood or
        // any other value takes the like branch. For example, like 5 with liked 1 becomes 4, and
        // the standpoint is revoked.
        if (mood != null && mood.liked == 1) {
            mood.liked = 0
            --pun.like
            ServiceHubRepository.getInstance().revokeStandpoint(
                fragment.distribute,
                pun.id,
                "like"
            )
        } else {
            // A pun with no mood gets a new Mood, which is attached to it once it is marked as
            // liked.
            val newMood = mood ?: Mood()
            newMood.liked = 1
            ++pun.like
            pun.mood = newMood
            ServiceHubRepository.getInstance().standpoint(
                fragment.distribute,
                pun.id,
                "like"
            )
        }

        //即时反馈
        val items = fragment.viewModel.items
        val size = items.size
        if (size > 0) {
            val clickedId = pun.id
            for (index in 0 until size) {
                val item = items[index]
                val data = item.data
                val joke = data?.joke
                // Rows whose data or joke is null are skipped, and the break means only the first
                // row with this id is redrawn.
                if (joke != null && joke.id == clickedId) {
                    listener.notifyItemChanged(index)
                    break
                }
            }
        }
    }

    override fun onPunUserClick(pun: Pun) {
        // Empty.
    }
}
