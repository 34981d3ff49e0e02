/*
 * Turns taps on show items in the topic feed into launches of ShowFixedLandingActivity or the user
 * page, or into a like toggle. The toggle checks login and flips the show's mood flag and like
 * count in place. It then sends a show standpoint or revoke request with activity.distribute and
 * the show id. Finally it looks up the row by video id in activity.viewModel.items and passes that
 * index to TopicFeedCallback.refresh.
 */
package com.brivavo.boarstar.activity

import app.collecting.ProfileNavigator
import app.landing.ShowActionListener
import app.util.AppUtils
import app.util.CollectionsUtils
import com.brivavo.boarstar.activity.pun.ShowFixedLandingActivity
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Mood
import com.brivavo.boarstar.data.Show
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository

class TopicShowActionHandler(
    val activity: TopicLandingActivity, val feedCallback: TopicFeedCallback
) : ShowActionListener {

    override fun onShowClick(show: Show) {
        // This is the same launch as onShowCommentClick except for the flag, which is false here.
        // The show is wrapped in a one-item list.
        ShowFixedLandingActivity.start(
            activity.host, CollectionsUtils.toArrayList(show), false
        )
    }

    override fun onShowLikeClick(show: Show) {
        // A guest is sent to login, and the show is left unchanged.
        if (!AppUtils.isLoggedIn(activity)) {
            LoginActivity.start(activity.host)
            return
        }
        // Only liked == 1 counts as liked, so like 2 with liked 1 becomes 1 with liked 0. A null
        // mood or any other liked value goes to the else branch, so 2 becomes 3.
        if (show.mood != null && show.mood!!.liked == 1) {
            show.mood?.liked = 0
            show.like = show.like - 1
            ServiceHubRepository.getInstance()
                .revokeShowStandpoint(activity.distribute, show.id, "like")
        } else {
            // A missing Mood is created here, while an existing one is reused and only its liked
            // field is set.
            val mood = show.mood ?: Mood()
            mood.liked = 1
            show.like = show.like + 1
            show.mood = mood
            ServiceHubRepository.getInstance()
                .showStandpoint(activity.distribute, show.id, "like")
        }
        // The return exits onShowLikeClick, so at most one matching video row is refreshed.
        activity.viewModel.items.indices.forEach {
            val video = activity.viewModel.items[it].data?.video
            if (video?.id == show.id) {
                feedCallback.refresh(it)
                return
            }
        }
    }

    override fun onUserClick(user: User) {
        // The user is handed straight to ProfileNavigator without any login check.
        ProfileNavigator.openUserPage(activity.host, user)
    }

    override fun onShowCommentClick(show: Show) {
        ShowFixedLandingActivity.start(
            activity.host, CollectionsUtils.toArrayList(show), true
        )
    }
}
