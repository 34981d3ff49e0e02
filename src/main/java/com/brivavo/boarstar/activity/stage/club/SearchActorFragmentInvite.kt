/*
 * Sends an invite request for one user to one performance when invoked, passing the shared
 * distributor and an observer factory that updates that user's row on success.
 */
package com.brivavo.boarstar.activity.stage.club

import app.databinding.UserCardBinding
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.LifecycleDistributor

class SearchActorFragmentInvite(
    private val distributor: LifecycleDistributor,
    private val performance: Performance,
    private val user: User,
    private val binding: UserCardBinding
) : () -> Unit {
    override fun invoke() {
        ServiceHubRepository.getInstance()
            .inviteActor(distributor, performance.id, user.id, SearchActorFragmentInviteObserver(user, binding))
    }
}
