/*
 * Loads trending videos from the repository in pages, using the sort id of the base view model's
 * lastShow as the paging cursor. loadMore appends a page to items and reports through
 * loadMoreState, while refresh replaces items with the first page and reports through
 * refreshState. Each request gets a LifecycleDistributor built from lifecycleOwner, and its
 * response goes to a CallbackMaybeObserver created in the request lambda.
 */
package com.brivavo.boarstar.activity.pun

import com.brivavo.boarstar.data.ShowListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class ShowRecommendLandingViewModel : ShowLandingViewModel() {

    override fun loadMore() {
        val distributor = LifecycleDistributor(lifecycleOwner)
        // If lastShow is null, the cursor is null, which is the same request that refresh sends.
        ServiceHubRepository.getInstance().trendingVideo(distributor, lastShow?.sortId) {
            CallbackMaybeObserver<ShowListResponse>(loadMoreState).apply {
                setSuccessCallback { response ->
                    response.videos?.let { items.addAll(it) }
                }
            }
        }
    }

    override fun refresh() {
        val distributor = LifecycleDistributor(lifecycleOwner)
        ServiceHubRepository.getInstance().trendingVideo(distributor, null) {
            CallbackMaybeObserver<ShowListResponse>(refreshState).apply {
                setSuccessCallback { response ->
                    // Replace the current list with the first page
                    response.videos?.let {
                        // Clearing happens only when videos is non-null, so a response without a
                        // list leaves the old items in place.
                        items.clear()
                        items.addAll(it)
                    }
                    updateEmptyState()
                }
                // updateEmptyState is also wired to completion, not only to a successful response.
                setCompleteCallback { updateEmptyState() }
            }
        }
    }

}
