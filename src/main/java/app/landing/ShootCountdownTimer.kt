/*
 * Drives the recording countdown: each second it updates the elapsed time text and the progress
 * circle, and when time runs out it stops the camera video.
 */
package app.landing

import android.os.CountDownTimer
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.pun.ShootFragment

class ShootCountdownTimer(val fragment: ShootFragment, millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        fragment.binding.camera.stopVideo()
    }

    override fun onTick(millisUntilFinished: Long) {
        // seconds elapsed out of the 60 second recording window
        val elapsed = (60000 - millisUntilFinished) / 1000
        fragment.binding.apply {
            txtDuration.text = fragment.getString(R.string.format_duration, elapsed.toInt())
            circleProgress.progress = elapsed.toInt()
        }
    }

}
