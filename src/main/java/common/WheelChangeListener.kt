package common

import com.brivavo.boarstar.activity.user.RegionWheelFragment
import kankan.wheel.widget.OnWheelChangedListener
import kankan.wheel.widget.WheelView

/**
 * Keeps the region wheels linked: wheel 0 (province) refills the cities, wheel 1 (city) the
 * counties.
 */
class WheelChangeListener(private val fragment: RegionWheelFragment, private val wheel: Int) :
    OnWheelChangedListener {

    override fun onChanged(view: WheelView, oldValue: Int, newValue: Int) {
        when (wheel) {
            0 -> fragment.updateCity(view)
            1 -> fragment.updateCounty(view)
        }
    }
}
