package viewmodel

import android.view.View
import com.brivavo.boarstar.activity.user.login.LoginActivity

/**
 * A tap on the agreement text (outside its link) goes to the login screen's own click handler,
 * whose txt_privacy branch opens the privacy page.
 */
class DismissClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onClick(view)
    }
}
