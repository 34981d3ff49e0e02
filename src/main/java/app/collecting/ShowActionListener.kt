/*
 * Handles clicks on rows of CollectingShowFragment: toggling a like, opening the landing screen
 * and opening a user page. It reads the fragment's viewModel.items and distributor, and uses the
 * given adapter to redraw a changed row.
 */
package app.collecting

import app.adapter.BindingAdapter
import app.util.AppUtils
import com.brivavo.boarstar.activity.user.ShowCollectingLandingActivity
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Mood
import com.brivavo.boarstar.data.Show
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository

class ShowActionListener(
    val fragment: CollectingShowFragment,
    val adapter: BindingAdapter<Show>
) : app.landing.ShowActionListener {

    override fun onShowLikeClick(show: Show) {
        // Logged-out users are sent to login, and the show is left unchanged.
        if (!AppUtils.isLoggedIn(fragment.requireContext())) {
            LoginActivity.start(fragment.requireContext())
            return
        }

        with(show) {
            var mood = mood
            // The toggle depends on mood. With liked 1 and like 5, the show becomes liked 0, like
            // 4, and a revoke request is sent. With a null mood or any other liked value, it
            // becomes liked 1, like 6, and a like request is sent.
            if (mood != null && mood.liked == 1) {
                mood.liked = 0
                like--
                ServiceHubRepository.getInstance().revokeShowStandpoint(fragment.distributor, id, "like")
            } else {
                if (mood == null)
                    mood = Mood()
                mood.liked = 1
                like++
                this.mood = mood
                ServiceHubRepository.getInstance().showStandpoint(fragment.distributor, id, "like")
            }
        }

        with(fragment.viewModel) {
            // The show's index in viewModel.items is used as the adapter position.
            adapter.notifyItemChanged(items.indexOf(show))
        }
    }

    override fun onShowClick(show: Show) {
        // Hands over a fresh copy of the items so that later changes to viewModel.items do not
        // alter the list passed on; the position is the clicked show's index.
        ArrayList<Show>().run {
            for (s in fragment.viewModel.items)
                add(s)

            ShowCollectingLandingActivity.start(fragment.host, this,
                fragment.viewModel.items.indexOf(show), false)
        }
    }

    override fun onUserClick(user: User) {
        ProfileNavigator.openUserPage(fragment.requireContext(), user)
    }

    override fun onShowCommentClick(show: Show) {
        ArrayList<Show>().run {
            for (s in fragment.viewModel.items)
                add(s)

            // Same as onShowClick except for the final flag, which is true here.
            ShowCollectingLandingActivity.start(fragment.host, this,
                fragment.viewModel.items.indexOf(show), true)
        }
    }

}
