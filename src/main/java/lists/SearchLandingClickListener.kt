package lists

import android.view.View
import com.brivavo.boarstar.activity.search.SearchLandingFragment

/**
 * Clicks of the result page's header: kind 0 is the cancel button (leaves the search), kind 1 the
 * search text (back to the input page to change it).
 */
class SearchLandingClickListener(private val target: SearchLandingFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> target.requireActivity().finish()
            1 -> target.navController.navigateUp()
        }
    }
}
