/*
 * Turns taps on pun items in the exercise feed into screen launches through activity.host, or into
 * a like toggle. The toggle checks login, updates the pun's mood flag and like count in place,
 * sends a standpoint or revoke request, and then refreshes the feed row that holds that pun.
 */
package com.brivavo.boarstar.activity

import app.collecting.ProfileNavigator
import app.util.AppUtils
import com.brivavo.boarstar.activity.pun.ImitateActivity
import com.brivavo.boarstar.activity.pun.PunLandingActivity
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Mood
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.repository.ServiceHubRepository
import home.PunListener

class ExercisePunActionHandler(
    val activity: ExerciseLandingActivity, val feedCallback: ExerciseFeedAdapter
) : PunListener {

    override fun onPunImitateClick(pun: Pun) {
        ImitateActivity.startWithPun(activity.host, pun)
    }

    override fun onPunCommentClick(pun: Pun) {
        // the third parameter keeps its default value
        PunLandingActivity.start(activity.host, pun, focus = true)
    }

    override fun onPunClick(pun: Pun) {
        PunLandingActivity.start(activity.host, pun, false)
    }

    override fun onPunLikeClick(pun: Pun) {
        // A guest is sent to login, and the pun is left unchanged.
        if (!AppUtils.isLoggedIn(activity)) {
            LoginActivity.start(activity.host)
            return
        }
        // Only liked == 1 counts as liked, so like 5 with liked 1 becomes 4 with liked 0. A null
        // mood or any other liked value goes to the else branch, so 5 becomes 6.
        if (pun.mood != null && pun.mood!!.liked == 1) {
            pun.mood?.liked = 0
            pun.like = pun.like - 1
            ServiceHubRepository.getInstance()
                .revokeStandpoint(activity.distribute, pun.id, "like")
        } else {
            val mood = pun.mood ?: Mood()
            mood.liked = 1
            pun.like = pun.like + 1
            pun.mood = mood
            ServiceHubRepository.getInstance()
                .standpoint(activity.distribute, pun.id, "like")
        }
        // Rows are matched by joke id, and the return exits onPunLikeClick, so only the first
        // match is refreshed.
        activity.viewModel.items.indices.forEach {
            val joke = activity.viewModel.items[it].data?.joke
            if (joke?.id == pun.id) {
                feedCallback.refresh(it)
                return
            }
        }
    }

    override fun onPunUserClick(pun: Pun) {
        // pun.user must be non-null here, since !! throws otherwise.
        ProfileNavigator.openUserPage(activity.host, pun.user!!)
    }
}
