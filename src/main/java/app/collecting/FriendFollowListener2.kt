/*
 * Reacts to follow and unfollow taps on a friend row: asks the fragment's view model to change it,
 * sets followed to 1 or 0, then redraws that row.
 */
package app.collecting

import app.adapter.BindingAdapter
import com.brivavo.boarstar.data.User

class FriendFollowListener2(val fragment: FriendListFragment2, val adapter: BindingAdapter<User>) :
    UserActionListener {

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
