package app.ui.member

import android.view.View
import app.collecting.BaseActorActivity

/**
 * A tap on a tab title of an actor screen turns the pager to that tab's page.
 */
class TabClickListener(private val activity: BaseActorActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.binding.pager.currentItem = index
    }
}
