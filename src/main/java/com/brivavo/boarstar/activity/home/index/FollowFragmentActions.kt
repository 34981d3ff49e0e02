/*
 * Turns clicks on follow-feed items into screen launches from the fragment's context, except
 * liking, which needs a login. A like toggle first changes the pun's count and mood in place, then
 * sends the matching call through the shared repository, then redraws the feed row holding that
 * pun.
 */
package com.brivavo.boarstar.activity.home.index

import android.content.Context
import com.brivavo.boarstar.activity.ExerciseLandingActivity
import com.brivavo.boarstar.activity.pun.ImitateActivity
import com.brivavo.boarstar.activity.pun.PunLandingActivity
import com.brivavo.boarstar.activity.pun.PunTraceLandingActivity
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Exercise
import com.brivavo.boarstar.data.Mood
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.util.AppUtils
import home.ExerciseListener
import app.adapter.BindingAdapter
import com.brivavo.boarstar.data.Feed
import app.collecting.ProfileNavigator

/**
 * Handles the item actions of the follow feed.
 */
class FollowFragmentActions(
    val fragment: FollowFragment,
    val adapter: BindingAdapter<Feed>
) : ExerciseListener {

    override fun onPunImitateClick(pun: Pun) {
        ImitateActivity.startWithPun(fragment.requireContext(), pun)
    }

    override fun onPunCommentClick(pun: Pun) {
        PunLandingActivity.start(fragment.requireContext(), pun, focus = true)
    }

    override fun onExerciseSelected(exercise: Exercise) {
        ExerciseLandingActivity.start(fragment.requireContext(), exercise)
    }

    override fun onPunClick(pun: Pun) {
        PunTraceLandingActivity.start(fragment.requireContext(), pun, false)
    }

    override fun onPunLikeClick(pun: Pun) {
        val context: Context = fragment.requireContext()
        // A guest is sent to login, and the pun's like count and mood stay unchanged.
        if (!AppUtils.isLoggedIn(context)) {
            LoginActivity.start(fragment.requireContext())
        } else {
            // A null mood counts as not liked, so it takes the add branch.
            if(pun.mood?.liked == 1) {
                // revoke like
                pun.mood?.liked = 0
                // For example, a count of 5 drops to 4. The count can reach below zero if it was
                // already 0.
                pun.like = pun.like - 1
                // The `!!` throws if the fragment has no request helper.
                ServiceHubRepository.getInstance().revokeStandpoint(fragment.requestHelper!!, pun.id, "like")
            } else {
                // add like
                val mood = pun.mood ?: Mood()
                // A missing mood is replaced by a new `Mood`, so the next toggle sees it as liked.
                mood.liked = 1
                pun.like = pun.like + 1
                pun.mood = mood
                ServiceHubRepository.getInstance().standpoint(fragment.requestHelper!!, pun.id, "like")
            }
            val items = fragment.viewModel.items
            // Only the first row whose joke id matches is redrawn, and nothing is redrawn when
            // none match.
            for ((i, it) in items.withIndex()) {
                if(it.data?.joke?.id == pun.id) {
                    adapter.notifyItemChanged(i)
                    break
                }
            }
        }
    }

    override fun onPunUserClick(pun: Pun) {
        // The `!!` throws when the pun has no user.
        ProfileNavigator.openUserPage(fragment.requireContext(), pun.user!!)
    }

}
