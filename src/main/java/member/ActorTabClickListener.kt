package member

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

/**
 * Tab title click of a pager screen (stage/club ListFragment, InvitationFragment): shows the page
 * at [position] in the fragment's ViewPager2.
 */
class ActorTabClickListener(
    private val fragment: Fragment,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        findPager(fragment.requireView())?.currentItem = position
    }

    private fun findPager(view: View): ViewPager2? = when (view) {
        is ViewPager2 -> view
        is ViewGroup -> view.children.firstNotNullOfOrNull { findPager(it) }
        else -> null
    }
}
