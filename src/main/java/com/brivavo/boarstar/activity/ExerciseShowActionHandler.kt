/*
 * Turns taps on show items in the exercise feed into launches of ShowFixedLandingActivity or the
 * user page, or into a like toggle. The toggle checks login and flips the show's mood flag and
 * like count in place. It then sends a show standpoint or revoke request with activity.distribute
 * and refreshes the matching video row through feedCallback.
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

class ExerciseShowActionHandler(
    val activity: ExerciseLandingActivity, val feedCallback: ExerciseFeedAdapter
) : ShowActionListener {

    /**
     * Opens the show wrapped in a one-item list with the flag false, whereas onShowCommentClick
     * passes true.
     */
    override fun onShowClick(show: Show) {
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
        // Only liked == 1 counts as liked, so like 3 with liked 1 becomes 2. A null mood or any
        // other liked value goes to the else branch, so 3 becomes 4.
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
        // The return leaves onShowLikeClick itself, so only the first feed entry whose video id
        // matches is refreshed.
        activity.viewModel.items.indices.forEach {
            val video = activity.viewModel.items[it].data?.video
            if (video?.id == show.id) {
                feedCallback.refresh(it)
                return
            }
        }
    }

    override fun onUserClick(user: User) {
        ProfileNavigator.openUserPage(activity.host, user)
    }

    override fun onShowCommentClick(show: Show) {
        ShowFixedLandingActivity.start(
            activity.host, CollectionsUtils.toArrayList(show), true
        )
    }
}
