/*
 * A single click handler for profile views, whose behaviour depends on the action code.
 * ACTION_PREVIEW opens the user's image in PreviewImageFragment. Any other code copies the user's
 * id to the clipboard as plain text and shows a toast. Both branches read the user from
 * host.binding.viewModel and do nothing if the view model, its user field or the user is null.
 * Preview also does nothing if the user has no uri.
 */
package app.collecting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.clicks.PreviewImageFragment
import app.util.AppUtils
import com.brivavo.boarstar.R

class UserActionClickListener(private val host: ProfileNavigator, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            ACTION_PREVIEW -> host.binding.viewModel?.let { dataSource ->
                dataSource.user?.get()?.let { user ->
                    user.uri()?.let { uri ->
                        PreviewImageFragment.show(host.supportFragmentManager, uri)
                    }
                }
            }
            else -> {
                // Copies the user id to the clipboard
                host.binding.viewModel?.let { dataSource ->
                    dataSource.user?.get()?.let { user ->
                        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("Label", user.id.toString()))
                        AppUtils.showToast(host, R.string.copy_id)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Previews the user's image.
         */
        const val ACTION_PREVIEW = 0
    }
}
