package viewmodel

import android.app.Activity
import android.view.View
import app.util.AppUtils

/** A tap on the agreement text of the login screen dismisses the soft keyboard. */
class DismissClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.hideKeyboard(activity)
    }
}
