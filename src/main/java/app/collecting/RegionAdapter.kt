/*
 * Feeds District names to a wheel view and takes each row's text from the region_name view in
 * region_item.
 */
package app.collecting

import android.content.Context
import app.wheel.WheelTextAdapter
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.District

class RegionAdapter(context: Context) : WheelTextAdapter(context, R.layout.region_item, 0) {

    val districts = ArrayList<District>()

    init {
        itemTextResourceId = R.id.region_name
    }

    override fun getItemsCount(): Int {
        return districts.size
    }

    override fun getItemText(index: Int): CharSequence = districts[index].name

    /**
     * A null list empties the wheel; notifyInvalidated makes the wheel redraw after the swap.
     */
    fun replaceDistricts(list: List<District>?) {
        districts.clear()

        if (list != null)
            districts.addAll(list)

        notifyInvalidated()
    }

    fun getDistrict(position: Int): District {
        return districts[position]
    }

}
