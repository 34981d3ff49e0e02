package com.brivavo.boarstar.activity

import android.app.Activity
import app.event.AuthSuccessEvent
import app.util.showToast
import cf.b_2
import com.brivavo.boarstar.R

class AuthenticateSuccessAction(private val type: Int, private val activity: AuthenticateActivity) : () -> Unit {
    override fun invoke() {
        activity.showToast(if (type == 1) {
            R.string.success_actor
        } else {
            R.string.success_club
        })
        b_2.b().f(AuthSuccessEvent())
        // RESULT_OK lets the launching screen close too, as AuthenticateIntroduceActivity does on
        // an OK result.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
