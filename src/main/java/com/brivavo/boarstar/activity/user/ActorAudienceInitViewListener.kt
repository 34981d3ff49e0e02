package com.brivavo.boarstar.activity.user

import com.brivavo.boarstar.R
import app.util.AppUtils

class ActorAudienceInitViewListener(private val activity: ActorAudienceActivity):
    (Int) -> Unit {

    override fun invoke(followed: Int) {
        // Does nothing while no user is loaded. Only a positive value shows the follow tip, so
        // 0 and -1 are silent.
        activity.viewModel.user.get()?.followed = followed
        if (followed > 0) AppUtils.showToast(activity, R.string.tips_follow)
    }
}
