/*
 * Turns taps on pun items in the topic feed into launches through activity.host, or into a like
 * toggle. Opening and commenting go to PunTraceLandingActivity. The toggle checks login and flips
 * the pun's mood flag and like count in place. It then sends a standpoint or revoke request with
 * activity.distribute and passes the matching row index to TopicFeedCallback.refresh.
 */
package com.brivavo.boarstar.activity

import app.collecting.ProfileNavigator
import app.util.AppUtils
import com.brivavo.boarstar.activity.pun.ImitateActivity
import com.brivavo.boarstar.activity.pun.PunTraceLandingActivity
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Mood
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.repository.ServiceHubRepository
import home.PunListener

class TopicPunActionHandler(
    val activity: TopicLandingActivity, val feedCallback: TopicFeedCallback
) : PunListener {

    override fun onPunImitateClick(pun: Pun) {
        ImitateActivity.startWithPun(activity.host, pun)
    }

    override fun onPunCommentClick(pun: Pun) {
        // This differs from onPunClick only in the third argument, which is true here.
        PunTraceLandingActivity.start(activity.host, pun, true)
    }

    override fun onPunClick(pun: Pun) {
        PunTraceLandingActivity.start(activity.host, pun, false)
    }

    override fun onPunLikeClick(pun: Pun) {
        // A guest is sent to login, and the pun is left unchanged.
        if (!AppUtils.isLoggedIn(activity)) {
            LoginActivity.start(activity.host)
            return
        }
        // Only liked == 1 counts as liked, so like 7 with liked 1 becomes 6 with liked 0. A null
        // mood or any other liked value goes to the else branch and creates a Mood if needed, so 7
        // becomes 8.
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
        // The return leaves onPunLikeClick, so only the first matching joke row is refreshed.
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
