package member

import android.view.View
import com.brivavo.boarstar.activity.search.SearchLandingFragment

/** A tab title of the search results: shows the page at the tab's index. */
class MemberClickListener(private val target: SearchLandingFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        target.binding.viewPager.currentItem = index
    }
}
