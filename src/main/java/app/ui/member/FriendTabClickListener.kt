package app.ui.member

import android.view.View
import com.brivavo.boarstar.activity.user.FriendActivity

/**
 * A tap on a tab title of the friend screen turns the pager to that tab's page.
 */
class FriendTabClickListener(private val activity: FriendActivity, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.binding.pager.currentItem = position
    }
}
