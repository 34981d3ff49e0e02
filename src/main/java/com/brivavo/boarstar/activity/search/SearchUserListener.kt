/*
 * Handles follow and unfollow taps in user search results. Each sends the request through
 * ServiceHubRepository, bound to the view model's lifecycle owner, then sets user.followed at once
 * and redraws the row found by its index in fragment.userViewModel.items.
 */
package com.brivavo.boarstar.activity.search

import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.collecting.UserActionListener
import rx.LifecycleDistributor

class SearchUserListener constructor(
    private val fragment: SearchUserFragment,
    private val adapter: SearchUserFragment.UserAdapter
): UserActionListener {

    override fun onFollow(user: User) {
        // The factory passed last builds an observer with no callbacks, so the reply does not
        // touch local state.
        ServiceHubRepository.getInstance().follow(LifecycleDistributor(
                fragment.userViewModel.lifecycleOwner
        ),
            user.id, SearchUserViewModelFollow1
        )
        user.followed = 1
        adapter.notifyItemChanged(fragment.userViewModel.items.indexOf(user))
    }

    override fun onUnfollow(user: User) {
        ServiceHubRepository.getInstance().unfollow(LifecycleDistributor(
                fragment.userViewModel.lifecycleOwner
        ), user.id, SearchUserViewModelUnfollow1)
        user.followed = 0
        adapter.notifyItemChanged(fragment.userViewModel.items.indexOf(user))
    }
}
