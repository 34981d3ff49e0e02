/*
 * Takes a follow result code, writes it onto the activity's loaded user, and shows a follow toast
 * only when the code is positive.
 */
package com.brivavo.boarstar.activity.user

import app.util.AppUtils
import com.brivavo.boarstar.R

class FollowResultListener(private val activity: UserAudienceActivity): (Int) -> Unit {
    override fun invoke(result: Int) {
        activity.viewModel.user.get()?.followed = result
        if (result > 0){
            AppUtils.showToast(activity, R.string.tips_follow)
        }
    }
}
