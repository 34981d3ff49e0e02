/*
 * Reacts to follow and unfollow taps in the fans list. It calls the fragment's view model with the
 * user's id, sets the user's followed flag to 1 or 0 on the local object, and redraws the row at
 * that user's index in the view model's items.
 */
package app.collecting

import app.adapter.BindingAdapter
import com.brivavo.boarstar.data.User

class FriendFollowListener(
        private val fragment: FriendListFragment,
        private val adapter: BindingAdapter<User>) : UserActionListener {

    override fun onFollow(user: User) {
        fragment.viewModel.follow(user.id)
        user.followed = 1
        adapter.notifyItemChanged(fragment.viewModel.items.indexOf(user))
    }

    override fun onUnfollow(user: User) {
        fragment.viewModel.unfollow(user.id)
        user.followed = 0
        adapter.notifyItemChanged(fragment.viewModel.items.indexOf(user))
    }
}
