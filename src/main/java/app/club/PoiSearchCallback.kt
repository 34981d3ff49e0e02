/*
 * Handles the result of an AMap POI search made for a performance. It takes the first POI found
 * and passes it, with the performance id and the fragment, to ServiceHubRepository.landingStage.
 * That work is scoped to the fragment's view lifecycle.
 */
package app.club

import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.brivavo.boarstar.activity.stage.club.StateFragmentWrapArgument
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.LifecycleDistributor

class PoiSearchCallback(
  private val fragment: StagesListFragment,
  private val performance: Performance
) : PoiSearch.OnPoiSearchListener {
  override fun onPoiSearched(result: PoiResult?, rCode: Int) {
    // A null result, a null POI list or an empty list ends here without any call.
    if (result?.pois == null || result.pois.isEmpty()) {
      return
    }
    val performanceId = performance.id
    // Only the first POI is used; any further matches are ignored.
    val poiItem = result.pois[0]
    // viewLifecycleOwner needs the fragment's view to exist when the search result arrives.
    val owner = fragment.viewLifecycleOwner
    ServiceHubRepository.getInstance().landingStage(
      LifecycleDistributor(owner),
      performanceId,
      StateFragmentWrapArgument(fragment, poiItem)
    )
  }

  /**
   * Single-item POI lookups are ignored.
   */
  override fun onPoiItemSearched(result: PoiItem?, rCode: Int) {

  }
}
