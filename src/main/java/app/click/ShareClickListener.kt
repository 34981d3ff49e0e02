package app.click

import android.view.View
import app.landing.ShowLandingBaseActivity
import com.brivavo.boarstar.activity.pun.PunLandingActivity

/**
 * The extra action of [ShareFragment2]: code 0 hands the owner's delete to the landing screen that
 * shows the content (it asks for confirmation), code 1 opens the report page for the content.
 */
class ShareClickListener(private val fragment: ShareFragment2, private val code: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (code == 0) {
            when (val host = fragment.requireActivity()) {
                is PunLandingActivity -> host.onDelete(fragment.contentId)
                is ShowLandingBaseActivity -> host.onDelete(fragment.contentId)
            }
            fragment.dismiss()
        } else {
            fragment.openAgainst(fragment.shareType, fragment.contentId)
        }
    }
}
