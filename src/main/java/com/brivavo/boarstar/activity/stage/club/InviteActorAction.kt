/*
 * When invoked, sends an invitation for one user to one performance, with the request tied to the
 * given LifecycleDistributor. On success it sets the user's joinState to 2 and swaps the card's
 * action area for the follow button.
 */
package com.brivavo.boarstar.activity.stage.club

import android.view.View
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.databinding.UserCardBinding2
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

internal class InviteActorAction(
    private val distributor: LifecycleDistributor,
    private val performance: Performance,
    private val user: User,
    private val binding: UserCardBinding2
) : () -> Unit {

    override fun invoke() {
        ServiceHubRepository.getInstance()
            .inviteActor(distributor, performance.id, user.id) {
                CallbackMaybeObserver<Empty>().run {
                    setSuccessCallback {
                        // The change is made on the User object the card was bound with, so a
                        // later bind of the same object sees the new state.
                        user.joinState = 2
                        binding.actionLayout.visibility = View.GONE
                        binding.followButton.visibility = View.VISIBLE
                    }
                    this
                }
            }
    }
}
