package com.brivavo.boarstar.activity.user

import app.collecting.FeedListViewModel
import com.brivavo.boarstar.data.FeedListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class PublishAudienceViewModel : FeedListViewModel() {

    /**
     * Identifies the feed that both more and refresh load. Set it before either is called.
     */
    var feedId = 0L

    override fun more() {
        // Uses feed()?.sortId as the paging cursor. When feed() returns null, the cursor is null.
        ServiceHubRepository.getInstance().storyBy(LifecycleDistributor(lifecycleOwner()), feedId,
                feed()?.sortId) {
            CallbackMaybeObserver<FeedListResponse>(moreContext).apply {
                setSuccessCallback { response ->
                    response.feeds?.let {
                        // Results are appended to the current items.
                        items.addAll(it)
                    }
                }
            }
        }
    }

    override fun refresh() {
        ServiceHubRepository.getInstance().storyBy(LifecycleDistributor(lifecycleOwner()), feedId, "") {
            CallbackMaybeObserver<FeedListResponse>(refreshContext).apply {
                setSuccessCallback { response ->
                    response.feeds?.let {
                        items.clear()
                        items.addAll(it)
                    }
                    notifyChanged()
                }
            }
        }
    }

}
