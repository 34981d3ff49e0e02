package viewmodel

import android.view.View
import androidx.core.os.bundleOf
import com.brivavo.boarstar.activity.notice.StageAbstractFragment
import com.brivavo.boarstar.data.PerformanceAction

/**
 * A stage notice row: the avatar (kind 0) shows the sender; the content (kind 1) and the row itself
 * open the performance the notice is about.
 */
class StageItemClickListener(
    private val fragment: StageAbstractFragment,
    private val item: PerformanceAction,
    private val kind: Int
) : View.OnClickListener {

    constructor(item: PerformanceAction, fragment: StageAbstractFragment) : this(fragment, item, 1)

    override fun onClick(view: View) {
        if (kind == 0) {
            fragment.showUser(item.sender)
        } else {
            fragment.navigate(bundleOf("performanceId" to item.performanceId))
        }
    }
}
