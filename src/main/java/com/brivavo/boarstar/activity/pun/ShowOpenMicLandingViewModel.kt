/*
 * Open-mic feed: refresh requests with a null cursor and replaces the list, while loadMore
 * requests from the last item's sortId and appends. Results reach items through observers built
 * with refreshState or loadMoreState.
 */
package com.brivavo.boarstar.activity.pun

import com.brivavo.boarstar.data.ShowListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class ShowOpenMicLandingViewModel : ShowLandingViewModel() {

    override fun refresh() {
        val distributor = LifecycleDistributor(lifecycleOwner)
        ServiceHubRepository.getInstance()
            .openMicVideo(distributor, null) {
                CallbackMaybeObserver<ShowListResponse>(refreshState)
                    .apply {
                        setSuccessCallback {
                            // A null videos list leaves the current items as they are, but the
                            // empty flag is still recomputed.
                            it.videos?.apply {
                                items.clear()
                                items.addAll(this)
                            }
                            updateEmptyState()
                        }
                        setCompleteCallback { updateEmptyState() }
                    }
            }
    }

    override fun loadMore() {
        val distributor = LifecycleDistributor(lifecycleOwner)
        val serviceHubRepository = ServiceHubRepository.getInstance()
        // With an empty list lastShow is null, so this sends the same request as refresh but
        // appends the result.
        serviceHubRepository.openMicVideo(distributor, lastShow?.sortId) {
            CallbackMaybeObserver<ShowListResponse>(loadMoreState)
                .apply {
                    setSuccessCallback { response ->
                        response.videos?.let {
                            items.addAll(it)
                        }
                    }
                }
        }
    }
}
