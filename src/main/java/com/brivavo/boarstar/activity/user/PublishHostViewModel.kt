/*
 * Loads this screen's feed list from ServiceHubRepository.story, in pages keyed by the last item's
 * sortId.
 */
package com.brivavo.boarstar.activity.user

import com.brivavo.boarstar.data.FeedListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.collecting.FeedListViewModel
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class PublishHostViewModel : FeedListViewModel() {

    /**
     * Passes the last item's sortId as the cursor, or null when the list is empty; a response
     * without feeds appends nothing.
     */
    override fun loadMore() {
        ServiceHubRepository.getInstance()
            .story(LifecycleDistributor(lifecycleOwner), lastItem()?.sortId) {
                CallbackMaybeObserver<FeedListResponse>(loadingMore).apply {
                    setSuccessCallback { response ->
                        response.feeds?.let { items.addAll(it) }
                    }
                }
            }
    }

    /**
     * Replaces the items only when feeds is non-null, but calls finishRefresh on every successful
     * response.
     */
    override fun refresh() {
        ServiceHubRepository.getInstance()
            .story(LifecycleDistributor(lifecycleOwner), "") {
                CallbackMaybeObserver<FeedListResponse>(refreshing).apply {
                    setSuccessCallback { response ->
                        response.feeds?.let {
                            items.clear()
                            items.addAll(it)
                        }
                        finishRefresh()
                    }
                }
            }
    }
}
