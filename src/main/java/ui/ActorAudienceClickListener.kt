package ui

import android.view.View
import app.util.AppUtils
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.calendar.IndexActivity
import com.brivavo.boarstar.activity.user.ActorAudienceActivity
import com.brivavo.boarstar.activity.user.ActorAudienceInitViewListener

/**
 * Clicks on another actor's page: ACTION_CALENDAR opens the actor's calendar (with the performance
 * to invite to, if any), ACTION_FOLLOW follows or unfollows, ACTION_UNBLOCK lifts the block and
 * any other action copies the user id.
 */
class ActorAudienceClickListener(private val activity: ActorAudienceActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // Stops quietly while the user is not loaded.
            ACTION_CALENDAR -> activity.viewModel.user.get()?.let { user ->
                IndexActivity.start(activity, user.id, user.name, performanceId = activity.invitePerformanceId)
            }
            ACTION_FOLLOW -> activity.viewModel.toggleFollow(ActorAudienceInitViewListener(activity))
            // -1 takes the unblock branch of onBlockChanged.
            ACTION_UNBLOCK -> activity.onBlockChanged(activity.userId, -1)
            else -> activity.viewModel.user.get()?.let { user ->
                AppUtils.copyToClipboard(activity, user.id.toString())
                AppUtils.showToast(activity, R.string.copy_id)
            }
        }
    }

    companion object {
        const val ACTION_CALENDAR = 0
        const val ACTION_FOLLOW = 1
        const val ACTION_UNBLOCK = 2
    }
}
