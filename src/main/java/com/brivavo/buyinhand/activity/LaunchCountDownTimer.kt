package com.brivavo.buyinhand.activity

import android.content.Intent
import android.os.CountDownTimer
import com.brivavo.buyinhand.util.ext.isAgreed

/**
 * The splash's timer: when it ends, the grant screen asks for consent, or home opens when the
 * consent is stored.
 */
class LaunchCountDownTimer(private val activity: LaunchActivity, millis: Long, interval: Long) :
    CountDownTimer(millis, interval) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (isAgreed(activity)) {
            HomeActivity.start(activity)
        } else {
            activity.startActivity(Intent(activity, GrantActivity::class.java))
        }
        activity.finish()
    }
}
