/*
 * Handles taps on shows in the follow feed of FollowFragment: liking, opening a show, and opening
 * a user's page. A like tap first checks that the user is logged in. It then flips the like state
 * and count on the Show object in place and sends the matching request through the fragment's
 * requestHelper. Last, it finds the feed row that holds that video so only that row redraws. Show
 * and comment taps both open ShowFixedLandingActivity with a one-item list and differ only in the
 * boolean flag.
 */
package com.brivavo.boarstar.activity.home.index

import com.brivavo.boarstar.activity.pun.ShowFixedLandingActivity
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Mood
import com.brivavo.boarstar.data.Show
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.landing.ShowActionListener
import app.adapter.BindingAdapter
import com.brivavo.boarstar.data.Feed
import app.collecting.ProfileNavigator
import app.util.AppUtils

class FollowShowActionListener(
    private val fragment: FollowFragment,
    private val adapter: BindingAdapter<Feed>
): ShowActionListener {

    override fun onShowLikeClick(show: Show) {
        // A logged-out user is sent to login and the like state is left untouched.
        if (!AppUtils.isLoggedIn(fragment.requireContext())) {
            LoginActivity.start(fragment.requireContext())
            return
        }

        // A null mood counts as not liked, so it goes to the like branch. Example: like 10 with
        // liked 1 becomes 9 and a "like" revoke is sent.
        if (show.mood?.liked == 1) {
            //已经有喜欢了 取消喜欢
            show.mood?.liked = 0;
            show.like -= 1;
            ServiceHubRepository.getInstance()
                .revokeShowStandpoint(fragment.requestHelper!!, show.id, "like");
        } else {
            //发起喜欢
            val mood = show.mood ?: Mood()
            // A fresh Mood is made when none exists, so the liked flag has somewhere to live.
            mood.liked = 1;
            show.like += 1;
            show.mood = mood;

            ServiceHubRepository.getInstance()
                .showStandpoint(fragment.requestHelper!!, show.id, "like");
        }

        val list = fragment.viewModel.items;
        val size = list!!.size;

        if (size > 0) {
            // Rows are matched by video id, because feed items wrap the Show in data.video. The
            // first match is redrawn and the scan stops there.
            for (index in 0 until size) {
                val feedData = list!![index].data;

                if (feedData != null && feedData.video != null
                    && feedData.video!!.id == show.id
                    ) {
                    adapter.notifyItemChanged(index)
                    break;
                }
            }

        }
    }

    override fun onShowClick(show: Show) {
        // Opens a one-item list; same call as onShowCommentClick except the flag is false.
        ShowFixedLandingActivity
            .start(fragment.requireContext(), arrayListOf(show), false)
    }

    override fun onUserClick(user: User) {
        ProfileNavigator.openUserPage(fragment.requireContext(), user)
    }

    override fun onShowCommentClick(show: Show) {
        ShowFixedLandingActivity
            .start(fragment.requireContext(), arrayListOf(show), true)
    }

}
