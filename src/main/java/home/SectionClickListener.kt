/*
 * Picks the list activity for the section number and starts it from the fragment with an explicit
 * Intent.
 */
package home

import android.content.Intent
import android.view.View
import com.brivavo.boarstar.activity.home.offstage.InsightListActivity
import com.brivavo.boarstar.activity.home.offstage.InterviewListActivity
import com.brivavo.boarstar.activity.home.offstage.PersonageListActivity
import com.brivavo.boarstar.activity.home.offstage.PublicityFragment

/** A section header of the publicity page opens its full list: 0 interviews, 1 insight, 2 personages. */
class SectionClickListener(private val fragment: PublicityFragment, private val section: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Any section other than 0 and 1, negative numbers included, opens the personage list.
        val activity = when (section) {
            0 -> InterviewListActivity::class.java
            1 -> InsightListActivity::class.java
            else -> PersonageListActivity::class.java
        }
        // requireContext throws if the fragment is detached when the click arrives.
        fragment.startActivity(Intent(fragment.requireContext(), activity))
    }
}
