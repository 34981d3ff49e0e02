/*
 * PunLandingActivity that, after the base onCreate has set up binding, shows thirdText and sends
 * its clicks to a ClickDispatcher for this activity.
 */
package app.landing

import android.os.Bundle
import android.view.View
import com.brivavo.boarstar.activity.pun.PunLandingActivity
import app.clicks.ClickDispatcher

abstract class PunLandingBaseActivity : PunLandingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding.thirdText.apply {
            visibility = View.VISIBLE
            setOnClickListener(ClickDispatcher(this@PunLandingBaseActivity))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
