/*
 * A dialog anchored to the bottom of the screen with three cascading wheels for picking a
 * province, city and county from districts held in an activity-scoped PageViewModel. Districts are
 * looked up by parent id, with the top level under 0L. Filling a wheel reloads the wheels below it
 * and resets them to their first row. show stores a callback typed to receive the province, the
 * city and an optional county before it displays the dialog.
 */
package com.brivavo.boarstar.activity.user

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.District
import app.collecting.PageViewModel
import app.collecting.RegionAdapter
import common.RegionClickListener
import common.WheelChangeListener
import app.databinding.WheelPickerBinding2
import kankan.wheel.widget.WheelView

class RegionWheelFragment : DialogFragment() {

    companion object {

        const val DEFAULT_STATE = 0

        /**
         * The callback is set on the new instance before show, so it is in place before the
         * dialog's views exist.
         */
        fun show(manager: FragmentManager, callback: (province: District, city: District, county: District?) -> Unit) {
            val fragment = RegionWheelFragment().also {
                it.callback = callback
            }
            fragment.show(manager, "Region")
        }
    }

    lateinit var binding: WheelPickerBinding2
    lateinit var viewModel: PageViewModel

    private lateinit var provinceAdapter: RegionAdapter
    private lateinit var cityAdapter: RegionAdapter
    private lateinit var countyAdapter: RegionAdapter

    /**
     * Defaults to a no-op, so it can be invoked even when nothing assigned it.
     */
    var callback: (province: District, city: District, county: District?) -> Unit = { _, _, _ -> }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Scoped to the activity, so the districts map is shared with other users in the same
        // activity rather than fetched here.
        viewModel = ViewModelProvider(requireActivity()).get(PageViewModel::class.java)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_address_wheel,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Full width, wrap-content height and BOTTOM gravity pin the dialog to the lower edge, and
        // the transparent window background leaves only the layout's own drawing visible.
        dialog?.window?.run {
            val attributes = attributes
            attributes.gravity = Gravity.BOTTOM
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setAttributes(attributes)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.confirmText.setOnClickListener(RegionClickListener(this, 0))
        binding.cancelText.setOnClickListener(RegionClickListener(this, 1))

        // dayWheel, yearWheel and monthWheel hold the province, city and county in that order, as
        // the adapter assignments below show; monthWheel gets no changing listener because no
        // other wheel depends on it.
        binding.dayWheel.visibleItems = 3
        binding.dayWheel.addChangingListener(WheelChangeListener(this, 0))

        binding.yearWheel.visibleItems = 3
        binding.yearWheel.addChangingListener(WheelChangeListener(this, 1))

        binding.monthWheel.visibleItems = 3

        provinceAdapter = RegionAdapter(requireContext())
        // The top-level districts sit under key 0L; filterNotNull drops null entries, and a
        // missing key passes null on.
        provinceAdapter.replaceDistricts(viewModel.districts[0L]?.filterNotNull())

        cityAdapter = RegionAdapter(requireContext())
        countyAdapter = RegionAdapter(requireContext())

        binding.dayWheel.viewAdapter = provinceAdapter
        binding.yearWheel.viewAdapter = cityAdapter
        binding.monthWheel.viewAdapter = countyAdapter

        // Fills the city and county wheels for the province selected at the start.
        updateCity(binding.dayWheel)
    }

    /**
     * Example: if the selected province has id 11, the city wheel gets districts[11] and jumps to
     * row 0, and the county wheel is then filled from that first city's id.
     */
    fun updateCity(view: WheelView) {
        val district = (view.viewAdapter as RegionAdapter).getDistrict(view.currentItem)
        cityAdapter.replaceDistricts(viewModel.districts[district.id]?.filterNotNull())
        binding.yearWheel.currentItem = 0
        updateCounty(binding.yearWheel)
    }

    fun updateCounty(view: WheelView) {
        val district = (view.viewAdapter as RegionAdapter).getDistrict(view.currentItem)
        countyAdapter.replaceDistricts(viewModel.districts[district.id]?.filterNotNull())
        // Resetting to row 0 keeps a row index from the previous county list from carrying over.
        binding.monthWheel.currentItem = 0
    }
}
