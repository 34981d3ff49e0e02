/*
 * Fills in an AlertDialog.Builder for account deletion: a title, a message, a cancel button and a
 * confirm button that hands this safety center fragment to a PermissionDialogClickListener.
 */
package com.brivavo.boarstar.activity.setting

import androidx.appcompat.app.AlertDialog
import com.brivavo.boarstar.R
import app.clicks.PermissionDialogClickListener

class DeleteAccountDialog(private val fragment: SafetyCenterFragment) :
    (AlertDialog.Builder) -> Unit {

    override fun invoke(dialog: AlertDialog.Builder) {
        dialog.setTitle(R.string.tips_delete_account_title)
        dialog.setMessage(R.string.tips_delete_account_content)
        // With a null listener, pressing cancel only dismisses the dialog.
        dialog.setNegativeButton(R.string.cancel, null)
        dialog.setPositiveButton(R.string.confirm, PermissionDialogClickListener(fragment))
    }

}
