/*
 * Error callback for account deletion: it shows a toast with the throwable's message, or the
 * unknown_error string if the message is null.
 */
package com.brivavo.boarstar.activity.setting

import com.brivavo.boarstar.R

class DeleteAccountError(private val fragment: SafetyCenterFragment) :
    (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        fragment.showToast(it.message ?: fragment.getString(R.string.unknown_error))
    }

}
