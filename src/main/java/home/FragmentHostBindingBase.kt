package home

import android.widget.RadioGroup
import com.brivavo.boarstar.activity.home.offstage.PunLibraryFragment

/** The hottest / latest radio tabs of the pun library: a new order reloads the list from the top. */
class FragmentHostBindingBase(private val fragment: PunLibraryFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        fragment.binding.refreshLayout.autoRefresh()
    }
}
