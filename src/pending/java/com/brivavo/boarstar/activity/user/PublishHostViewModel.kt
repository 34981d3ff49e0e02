package com.brivavo.boarstar.activity.user

import com.brivavo.boarstar.data.FeedListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import common.PublishViewModel
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class PublishHostViewModel : PublishViewModel() {

    /**
     * Uses the sortId of the last feed as the cursor, which is null on an empty list. Results are
     * appended. A null feeds list adds nothing.
     */
    override fun loadMore() {
        ServiceHubRepository.getInstance()
            .story(LifecycleDistributor(lifecycleOwner), lastFeed()?.sortId) {
                CallbackMaybeObserver<FeedListResponse>(moreContext).apply {
                    setSuccessCallback { response ->
                        response.feeds?.let { itemList.addAll(it) }
                    }
                }
            }
    }

    /**
     * A null feeds list leaves the current items in place. onDataLoaded runs either way.
     */
    override fun refresh() {
        ServiceHubRepository.getInstance()
            .story(LifecycleDistributor(lifecycleOwner), "") {
                CallbackMaybeObserver<FeedListResponse>(refreshContext).apply {
                    setSuccessCallback { response ->
                        response.feeds?.let {
                            itemList.clear()
                            itemList.addAll(it)
                        }
                        onDataLoaded()
                    }
                }
            }
    }
}
