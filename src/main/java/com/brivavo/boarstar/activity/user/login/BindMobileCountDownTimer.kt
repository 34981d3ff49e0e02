/*
 * Runs the resend countdown on BindMobileActivity. Each one-second tick shows the seconds left in
 * cancelButton; after 60 seconds agreed is set true and the button text is reset.
 */
package com.brivavo.boarstar.activity.user.login

import android.os.CountDownTimer
import com.brivavo.boarstar.R

class BindMobileCountDownTimer(private val activity: BindMobileActivity) : CountDownTimer(60000L, 1000L) {
    override fun onFinish() {
        activity.viewModel.agreed.set(true)
        activity.binding.cancelButton!!.text = activity.getString(R.string.get_captcha)
    }

    override fun onTick(left: Long) {
        val time = left / 1000
        activity.binding.cancelButton!!.text = activity.getString(R.string.time_left, time)
    }
}
