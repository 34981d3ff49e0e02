package viewmodel

import android.view.View
import com.brivavo.boarstar.activity.user.login.LoginActivity

/**
 * A tap on the agreement text (outside its link) ticks or clears the agreement box.
 */
class DismissClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.binding.checkBox.toggle()
    }
}
