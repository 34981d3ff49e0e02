package common

import android.view.View
import app.collecting.RegionAdapter
import com.brivavo.boarstar.activity.user.RegionWheelFragment
import kankan.wheel.widget.WheelView

/**
 * Buttons of the region picker: kind 0 hands the selected province, city and county (null when
 * the city has none) to the fragment's callback, then closes; kind 1 only closes.
 */
class RegionClickListener(private val fragment: RegionWheelFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (kind == 0) {
            val binding = fragment.binding
            val province = selected(binding.dayWheel)
            val city = selected(binding.yearWheel)
            if (province != null && city != null) {
                fragment.callback(province, city, selected(binding.monthWheel))
            }
        }
        fragment.dismiss()
    }

    private fun selected(wheel: WheelView) =
        (wheel.viewAdapter as RegionAdapter).let {
            if (wheel.currentItem in 0 until it.itemsCount) it.getDistrict(wheel.currentItem) else null
        }
}
