/*
 * Loads the actor list for the view model's performance and district through ServiceHubRepository,
 * in pages keyed by the last item's sortId. refresh replaces the items with the first page and
 * ends the refresh state. loadMore appends the next page after the current last item, and its
 * progress is tracked by loadingMore.
 */
package com.brivavo.boarstar.activity.stage.club

import app.club.ActorsListViewModel
import com.brivavo.boarstar.data.ActorListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class ActorsViewModel : ActorsListViewModel() {

    /**
     * 加载更多演员信息
     */
    override fun loadMore(districtId: Long) {
        val distributor = LifecycleDistributor(lifecycleOwner)
        ServiceHubRepository.getInstance()
            .performActors(distributor,
                districtId,
                lastItem()?.sortId,
                performanceId) {
                CallbackMaybeObserver<ActorListResponse>(loadingMore).run {
                    setSuccessCallback {
                        // A response with null actors leaves the list unchanged.
                        it.actors?.let(items::addAll)
                    }
                    this
                }
            }
    }

    /**
     * 刷新演员信息
     */
    override fun refresh(districtId: Long) {
        val distributor = LifecycleDistributor(lifecycleOwner)
        ServiceHubRepository.getInstance()
            .performActors(distributor,
                districtId,
                null,
                performanceId) {
                CallbackMaybeObserver<ActorListResponse>(refreshing).run {
                    setSuccessCallback {
                        // Cleared only in the success callback, so a refresh that yields no value
                        // keeps the old rows.
                        items.clear()
                        it.actors?.let(items::addAll)
                        finishRefresh()
                    }
                    // Also ends the refresh when the call completes without a success value.
                    setCompleteCallback(this@ActorsViewModel::finishRefresh)
                    this
                }
            }
    }
}
