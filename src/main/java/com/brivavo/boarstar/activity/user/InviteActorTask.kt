/*
 * Wraps one actor invitation as a no-argument function. Invoking it asks the repository to invite
 * the user to the performance by their two ids. On success it shows a toast from a string
 * resource; on failure it shows the error's text through the activity.
 */
package com.brivavo.boarstar.activity.user

import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.util.AppUtils
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository

class InviteActorTask(val distribute: LifecycleDistributor,
                      val performance: Performance,
                      val user: User,
                      val activity: InvitationActorActivity) : () -> Unit {

    override fun invoke() {
        // The lambda is a factory: each invoke hands the repository a newly built observer with
        // both callbacks set.
        ServiceHubRepository.getInstance().inviteActor(distribute, performance.id, user.id) {
            val observer = CallbackMaybeObserver<Empty>()
            observer.setSuccessCallback {
                AppUtils.showToast(activity, R.string.invite_success)
            }
            observer.setErrorCallback {
                // An error with a null message is shown by its description instead.
                activity.showToast(it.message ?: it.toString())
            }
            observer
        }
    }
}
