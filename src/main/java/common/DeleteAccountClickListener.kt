package common

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.brivavo.boarstar.activity.setting.DeleteAccountDialog
import com.brivavo.boarstar.activity.setting.SafetyCenterFragment

/**
 * Asks for confirmation before the account is deleted; the dialog's confirm button does the rest.
 */
class DeleteAccountClickListener(private val fragment: SafetyCenterFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        AlertDialog.Builder(fragment.requireContext()).apply(DeleteAccountDialog(fragment)).show()
    }
}
