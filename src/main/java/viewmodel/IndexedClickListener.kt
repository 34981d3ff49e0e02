/*
 * Opens a screen for a row of the mine tab, chosen by the index the listener was built with; each
 * click starts the activity from the fragment's context.
 */
package viewmodel

import android.content.Intent
import android.view.View
import com.brivavo.boarstar.activity.CustomerActivity
import com.brivavo.boarstar.activity.FeedbackActivity
import com.brivavo.boarstar.activity.home.mine.UserFragment
import com.brivavo.boarstar.activity.setting.SettingActivity
import com.brivavo.boarstar.activity.user.login.LoginActivity

/**
 * The rows of the mine tab that need no signed-in user: 0 the sign-in row, 1 settings, 2 customer
 * service, 3 feedback.
 */
class IndexedClickListener(private val fragment: UserFragment, private val index: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        // Any index other than 0, 1 or 2 falls to feedback, so 3 and out-of-range values behave
        // alike.
        when (index) {
            0 -> LoginActivity.start(context)
            1 -> fragment.startActivity(Intent(context, SettingActivity::class.java))
            2 -> CustomerActivity.start(context)
            else -> fragment.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }
}
