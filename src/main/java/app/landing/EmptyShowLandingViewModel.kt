/*
 * ShowLandingViewModel whose refresh and loadMore do nothing, so items stay as given.
 */
package app.landing

import com.brivavo.boarstar.activity.pun.ShowLandingViewModel

class EmptyShowLandingViewModel : ShowLandingViewModel() {
    override fun refresh() {
    }

    override fun loadMore() {
    }
}
