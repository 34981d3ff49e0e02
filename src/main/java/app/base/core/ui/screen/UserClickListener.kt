package app.base.core.ui.screen

import android.content.Context
import android.view.View
import app.collecting.ProfileNavigator
import com.brivavo.boarstar.data.User

/**
 * A user row of a list: opens that user's page.
 */
class UserClickListener(private val context: Context, private val user: User) : View.OnClickListener {
    override fun onClick(view: View) {
        ProfileNavigator.openUserPage(context, user)
    }
}
