/*
 * Loads collected videos a page at a time for a ShowLandingViewModel. loadMore sends the last
 * show's sortId and appends the returned videos. refresh sends an empty string and replaces the
 * items. Each call wraps the current lifecycleOwner in a new LifecycleDistributor for
 * ServiceHubRepository.collectingShow. Each call also builds an observer tied to loadMoreState or
 * refreshState.
 */
package com.brivavo.boarstar.activity.user

import com.brivavo.boarstar.activity.pun.ShowLandingViewModel
import com.brivavo.boarstar.data.ShowListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class CollectingShowViewModel : ShowLandingViewModel() {

    override fun loadMore() {
        val lifecycleOwner = LifecycleDistributor(this.lifecycleOwner)
        ServiceHubRepository.getInstance().run {
            // lastShow's sortId is null when no shows are loaded yet.
            collectingShow(lifecycleOwner, lastShow?.sortId) {
                CallbackMaybeObserver<ShowListResponse>(loadMoreState).apply {
                    setSuccessCallback { response ->
                        response.videos?.run { items.addAll(this) }
                    }
                }
            }
        }
    }

    override fun refresh() {
        val lifecycleOwner = LifecycleDistributor(this.lifecycleOwner)
        ServiceHubRepository.getInstance().run {
            collectingShow(lifecycleOwner, "") {
                CallbackMaybeObserver<ShowListResponse>(refreshState).apply {
                    setSuccessCallback { response ->
                        response.videos?.run {
                            items.clear()
                            items.addAll(this)
                        }
                        // The empty state is recomputed after the items are replaced. It is also
                        // recomputed when the request completes without a value, because the
                        // success callback does not run then.
                        updateEmptyState()
                    }
                    setCompleteCallback {
                        updateEmptyState()
                    }
                }
            }
        }
    }
}
