/*
 * Shows a success toast, using the actor message for type 1 and the club message for any other
 * type. It then posts an AuthSuccessEvent on the default EventBus, sets RESULT_OK and finishes the
 * activity.
 */
package com.brivavo.boarstar.activity

import android.app.Activity
import app.event.AuthSuccessEvent
import app.util.AppUtils
import org.greenrobot.eventbus.EventBus
import com.brivavo.boarstar.R

class AuthenticateSuccessAction(private val type: Int, private val activity: AuthenticateActivity) : () -> Unit {
    override fun invoke() {
        AppUtils.showToast(activity, if (type == 1) {
            R.string.success_actor
        } else {
            R.string.success_club
        })
        EventBus.getDefault().post(AuthSuccessEvent())
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
