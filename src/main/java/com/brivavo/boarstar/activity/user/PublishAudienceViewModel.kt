/*
 * Pages the feed list for feedId from the repository into items. refresh requests with an empty
 * cursor and replaces items. loadMore appends the page that follows the last item. A response with
 * null feeds leaves items unchanged.
 */
package com.brivavo.boarstar.activity.user

import app.collecting.FeedListViewModel
import com.brivavo.boarstar.data.FeedListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class PublishAudienceViewModel : FeedListViewModel() {

    /**
     * Sent with every request and stays 0 until assigned.
     */
    var feedId = 0L

    override fun loadMore() {
        // Uses lastItem()?.sortId as the paging cursor. When feed() returns null, the cursor is null.
        ServiceHubRepository.getInstance().storyBy(LifecycleDistributor(lifecycleOwner), feedId,
                lastItem()?.sortId) {
            CallbackMaybeObserver<FeedListResponse>(loadingMore).apply {
                setSuccessCallback { response ->
                    response.feeds?.let {
                        // Appends without clearing, so earlier pages stay in the list.
                        items.addAll(it)
                    }
                }
            }
        }
    }

    override fun refresh() {
        ServiceHubRepository.getInstance().storyBy(LifecycleDistributor(lifecycleOwner), feedId, "") {
            CallbackMaybeObserver<FeedListResponse>(refreshing).apply {
                setSuccessCallback { response ->
                    response.feeds?.let {
                        items.clear()
                        items.addAll(it)
                    }
                    // Runs even when feeds is null, unlike the clear and add above.
                    finishRefresh()
                }
            }
        }
    }

}
