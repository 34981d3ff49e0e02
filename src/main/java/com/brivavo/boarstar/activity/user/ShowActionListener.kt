/*
 * Handles taps on show cards in a PublishFragment's list. A like tap toggles the show's mood and
 * like count locally, then calls showStandpoint or revokeShowStandpoint through
 * ServiceHubRepository. After that it redraws the first list row whose video has the same id. Taps
 * on a show or on its comments open ShowFixedLandingActivity with a one-item list.
 */
package com.brivavo.boarstar.activity.user

import app.adapter.BindingAdapter
import app.util.AppUtils.isLoggedIn
import com.brivavo.boarstar.activity.pun.ShowFixedLandingActivity
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Feed
import com.brivavo.boarstar.data.Mood
import com.brivavo.boarstar.data.Show
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository

class ShowActionListener(
    private val fragment: PublishFragment,
    private val listener: BindingAdapter<Feed>
) : app.landing.ShowActionListener {

    override fun onShowLikeClick(show: Show) {
        val context = fragment.requireContext()
        // Without a login the user is sent to LoginActivity, and nothing else happens.
        if (!isLoggedIn(context)) {
            LoginActivity.start(fragment.requireContext())
            return
        }

        val mood = show.mood
        // A null mood, or liked not equal to 1, counts as not liked. For example, a show with like
        // 0 goes to 1 and holds a Mood with liked set to 1.
        if (mood != null && mood.liked == 1) {
            mood.liked = 0
            --show.like
            ServiceHubRepository.getInstance().revokeShowStandpoint(
                fragment.distribute,
                show.id,
                "like"
            )
        } else {
            val newMood = mood ?: Mood()
            newMood.liked = 1
            ++show.like
            show.mood = newMood
            ServiceHubRepository.getInstance().showStandpoint(
                fragment.distribute,
                show.id,
                "like"
            )
        }

        //即时反馈
        val items = fragment.viewModel.items
        val size = items.size
        if (size > 0) {
            val clickedId = show.id
            for (index in 0 until size) {
                val item = items[index]
                val data = item.data
                val video = data?.video
                // Rows without data or video are skipped, and only the first match is notified.
                if (video != null && video.id == clickedId) {
                    listener.notifyItemChanged(index)
                    break
                }
            }
        }
    }

    override fun onShowClick(show: Show) {
        // The final flag is false here and true in onShowCommentClick; the two calls are otherwise
        // the same.
        val shows = arrayListOf(show)
        ShowFixedLandingActivity.start(fragment.requireContext(), shows, false)
    }

    override fun onShowCommentClick(show: Show) {
        val shows = arrayListOf(show)
        ShowFixedLandingActivity.start(fragment.requireContext(), shows, true)
    }

    override fun onUserClick(user: User) {
        // Empty.
    }
}
