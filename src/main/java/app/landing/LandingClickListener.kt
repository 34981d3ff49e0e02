/*
 * Click handler for the show landing fragment whose behaviour is fixed by the action code:
 * CLOSE_ICON (0) triggers the activity's back press, and any other value opens VideoShareFragment
 * for the show at the top of the list.
 */
package app.landing

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivavo.boarstar.activity.pun.ShowLandingFragment
import app.click.VideoShareFragment

class LandingClickListener(
    val fragment: ShowLandingFragment,
    val action: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) = when (action) {
        CLOSE_ICON -> fragment.requireActivity().onBackPressed()
        else -> {
            with(fragment) {
                val layoutManager = binding.recyclerView.layoutManager
                // Requires a LinearLayoutManager and at least one visible item, because
                // findFirstVisibleItemPosition returns -1 when none is visible.
                val position =
                    (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                viewModel.items[position].run {
                    val share = VideoShareFragment()
                    share.arguments = Bundle().apply {
                        // The share sheet gets the show id and its user's id; user must be
                        // non-null here.
                        putLong("BS_EXTRA_1", id)
                        putLong("BS_EXTRA_2", user!!.id)
                    }
                    share.show(childFragmentManager, "ShareShow")
                }
            }
        }
    }

    companion object {
        private const val CLOSE_ICON = 0
    }
}
