/*
 * Loads pages of interview articles into the item list inherited from ArticleListViewModel. Both
 * methods call the repository's interviews endpoint with an observer tied to the lifecycle owner
 * until ON_DESTROY. Paging continues from the last item's sortId, while refresh passes null and
 * replaces the list.
 */
package com.brivavo.boarstar.activity.home.offstage

import androidx.lifecycle.Lifecycle
import com.brivavo.boarstar.data.ArticleListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import home.ArticleListViewModel
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class InterviewViewModel : ArticleListViewModel() {
    override fun loadMore() {
        ServiceHubRepository.getInstance()
            .interviews(
                LifecycleDistributor(lifecycleOwner, null, 1, Lifecycle.Event.ON_DESTROY, null),
                lastItem()?.sortId
            ) {
                // The loadingMore flag is handed to the observer; articles are appended, and a
                // null article list adds nothing.
                CallbackMaybeObserver<ArticleListResponse>(loadingMore).apply {
                    setSuccessCallback {
                        it.articles?.let { articles ->
                            items.addAll(articles)
                        }
                    }
                }
            }
    }

    override fun refresh() {
        ServiceHubRepository.getInstance()
            .interviews(
                LifecycleDistributor(lifecycleOwner, null, 1, Lifecycle.Event.ON_DESTROY, null),
                null
            ) {
                CallbackMaybeObserver<ArticleListResponse>(refreshing).apply {
                    setSuccessCallback {
                        it.articles?.let { articles ->
                            items.clear()
                            items.addAll(articles)
                        }
                        // Runs even when articles is null, in which case the old items stay.
                        finishRefresh()
                    }
                    // finishRefresh is also called from the complete callback, covering a response
                    // that ends without a value.
                    setCompleteCallback {
                        finishRefresh()
                    }
                }
            }
    }
}
