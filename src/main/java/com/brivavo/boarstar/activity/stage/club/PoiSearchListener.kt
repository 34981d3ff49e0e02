/*
 * Receives the results of the POI searches that MapFragment starts and shows them in its bottom
 * sheet. A successful search with places replaces the list and collapses the sheet, and one with
 * none clears the list and shows the empty text.
 */
package com.brivavo.boarstar.activity.stage.club

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PoiSearchListener(
    private val fragment: MapFragment,
    private val behavior: BottomSheetBehavior<ConstraintLayout>
) :
    PoiSearch.OnPoiSearchListener {
    /**
     * MapFragment only starts list searches, so single-item results are ignored.
     */
    override fun onPoiItemSearched(result: PoiItem, code: Int) {
    }

    override fun onPoiSearched(result: PoiResult, code: Int) {
        // 1000 is the success code of the search
        if (code == 1000) {
            if (result.pois.isNotEmpty()) {
                fragment.adapter.setItems(result.pois)
                // Collapsing shows the sheet at its peek height over the new results.
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                fragment.adapter.clear()
            }
            // Any successful search makes the sheet visible, even one that found no places.
            fragment.binding.bottomSheet.visibility = View.VISIBLE
            fragment.binding.emptyText.visibility = if (result.pois.isNotEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }
}
