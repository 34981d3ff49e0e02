/*
 * Loads, page by page, the followed actors for `performanceId` into the shared `items` list.
 * `refresh` starts from the beginning and replaces the list. `loadMore` appends the next page,
 * using the last item's `sortId` as the cursor. Each request is tied to `lifecycleOwner` through a
 * `LifecycleDistributor`.
 */
package com.brivavo.boarstar.activity.stage.club

import app.club.ActorsListViewModel
import com.brivavo.boarstar.data.ActorListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class FollowedActorsViewModel : ActorsListViewModel() {

    override fun loadMore(number: Long) {
        val distributor = LifecycleDistributor(lifecycleOwner)
        // `lastItem()?.sortId` is the paging cursor; it is null when the list is empty, which
        // makes the request the same as a refresh.
        ServiceHubRepository.getInstance().followedActors(distributor, number, performanceId, lastItem()?.sortId) {
            CallbackMaybeObserver<ActorListResponse>(loadingMore).apply {
                setSuccessCallback { response ->
                    response.actors?.let { items.addAll(it) }
                }
            }
        }
    }

    override fun refresh(number: Long) {
        val distributor = LifecycleDistributor(lifecycleOwner)
        ServiceHubRepository.getInstance().followedActors(distributor, number, performanceId, null) {
            CallbackMaybeObserver<ActorListResponse>(refreshing).apply {
                setSuccessCallback { response ->
                    items.clear()
                    response.actors?.let { items.addAll(it) }
                    finishRefresh()
                }
                // `finishRefresh` is also called here, on completion, besides in the success
                // callback.
                setCompleteCallback {
                    finishRefresh()
                }
            }
        }
    }
}
