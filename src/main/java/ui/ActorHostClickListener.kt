package ui

import android.view.View
import com.brivavo.boarstar.activity.calendar.IndexActivity
import com.brivavo.boarstar.activity.user.ActorHostActivity
import com.brivavo.boarstar.activity.user.ProfileActivity

/**
 * Clicks on the own actor page: ACTION_CALENDAR opens the actor's calendar, ACTION_EDIT the profile
 * editor and any other action the contact page of the profile editor.
 */
class ActorHostClickListener(private val host: ActorHostActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // Stops quietly while no user is stored.
            ACTION_CALENDAR -> host.viewModel.user.get()?.let { user ->
                IndexActivity.start(host, user.id, user.name)
            }
            ACTION_EDIT -> ProfileActivity.start(host, 0)
            // 10 opens the contact page of the profile editor.
            else -> ProfileActivity.start(host, 10)
        }
    }

    companion object {
        const val ACTION_CALENDAR = 0
        const val ACTION_EDIT = 1
    }
}
