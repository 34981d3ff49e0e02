/*
 * Copies a loaded performance into the PerformanceViewModel scoped to the fragment's activity,
 * then navigates to the create destination. Any fragment of that activity that asks the activity's
 * ViewModelProvider for PerformanceViewModel gets this same instance with these values. Calling
 * reset first means fields not copied here do not keep values from an earlier form.
 */
package com.brivavo.boarstar.activity.stage.club

import androidx.lifecycle.ViewModelProvider
import app.club.PerformanceViewModel
import app.club.StagesListFragment
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.amap.api.services.core.PoiItem
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Performance

class StateFragmentWrapArgumentResult(private val fragment: StagesListFragment,private val poiItem: PoiItem) : (Performance) -> Unit {
    override fun invoke(performance: Performance) {
        // Fill the shared form with the chosen performance, then open the create screen
        val viewModel = ViewModelProvider(fragment.requireActivity()).get(PerformanceViewModel::class.java)
        val item = poiItem
        viewModel.reset()
        viewModel.name.set(performance.name)
        viewModel.weChatId.set(performance.weChatId)
        viewModel.building.set(performance.building)
        // The count is stored as text in the form, so an actorNumber of 5 becomes "5".
        viewModel.actorNumber.set(performance.actorNumber.toString())
        viewModel.description.set(performance.description)
        viewModel.poiItem.set(item);

        // Only type 2 sends action "2", and every other type sends action "1". For example, type 3
        // sends "1".
        val bundle = if (performance.type == 2) {
            bundleOf("action" to "2")
        } else {
            bundleOf("action" to "1")
        }
        NavHostFragment.findNavController(fragment).navigate(R.id.create, bundle)
    }
}
