/*
 * Shows the thanks toast first, then finishes the feedback activity, closing the screen.
 */
package com.brivavo.boarstar.activity

import com.brivavo.boarstar.R
import app.util.AppUtils

class FeedbackCompleteCallback(val activity: FeedbackActivity) : () -> Unit {

    override fun invoke() {
        activity.run {
            AppUtils.showToast(this, R.string.thanks_feedback)
            finish()
        }
    }
}
