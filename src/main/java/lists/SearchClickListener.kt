package lists

import android.view.View
import com.brivavo.boarstar.activity.search.SearchFragment

/**
 * Clicks of the search page's own controls: kind 0 is the cancel button (leaves the search), kind 1
 * the delete icon of the history (clears the stored searches; the history subscription then hides
 * the section).
 */
class SearchClickListener(private val target: SearchFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> target.requireActivity().finish()
            1 -> target.searchBox.removeAll()
        }
    }
}
