/*
 * Runs one of three profile actions chosen by the code given at construction: 0 toggles follow, 1
 * reports a block change, and any other value copies the user id.
 */
package app.collecting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.util.AppUtils
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.user.UserAudienceActivity
import com.brivavo.boarstar.data.User

class UserAudienceClickListener(val activity: UserAudienceActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The callback writes the new followed value back to the displayed user, if one is
                // loaded.
                activity.viewModel.toggleFollow { followed ->
                    // Only a positive value shows the follow tip, so 0 and -1 are silent.
                    activity.viewModel.user.get()?.followed = followed
                    if (followed > 0) AppUtils.showToast(activity, R.string.tips_follow)
                }
            }
            1 -> {
                activity.onBlockChanged(activity.userId, -1)
            }
            else -> {
                val user: User? = activity.viewModel.user.get()
                // Without a loaded user nothing is copied and no toast appears.
                if (user != null) {
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val label = "Label"
                    // The clip holds the id as decimal text under the fixed label Label.
                    val userId = user.id.toString()
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(label, userId)
                    )
                    AppUtils.showToast(activity, R.string.copy_id)
                }
            }
        }
    }
}
