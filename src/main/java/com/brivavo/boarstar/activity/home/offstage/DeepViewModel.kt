/*
 * Loads the deep article list for an ArticleListViewModel through ServiceHubRepository.deeps.
 * Load-more pages from the last item's sortId and appends the results, while refresh starts from a
 * null cursor and replaces the list.
 */
package com.brivavo.boarstar.activity.home.offstage

import androidx.lifecycle.Lifecycle
import com.brivavo.boarstar.data.ArticleListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import home.ArticleListViewModel

class DeepViewModel: ArticleListViewModel() {
    override fun loadMore() {
        // lastItem()?.sortId is null on an empty list, so the first load-more sends the same null
        // cursor as refresh. With ten items, it sends the tenth item's sortId.
        ServiceHubRepository.getInstance().deeps(LifecycleDistributor(lifecycleOwner, event = Lifecycle.Event.ON_DESTROY), lastItem()?.sortId) {
            CallbackMaybeObserver<ArticleListResponse>(loadingMore).also {
                it.successCallback = { response ->
                    response.articles?.apply {
                        items.addAll(this)
                    }
                }
            }
        }
    }

    override fun refresh() {
        ServiceHubRepository.getInstance().deeps(LifecycleDistributor(lifecycleOwner,event = Lifecycle.Event.ON_DESTROY), null) {
            CallbackMaybeObserver<ArticleListResponse>(refreshing).also {
                it.successCallback = { response ->
                    response.articles?.apply {
                        // Items are cleared only when articles is non-null, so a null list keeps
                        // the old rows, and finishRefresh runs either way.
                        items.clear()
                        items.addAll(this)
                    }
                    finishRefresh()
                }
                // Ends the refresh when the call completes without a value.
                it.completeCallback ={
                    finishRefresh()
                }
            }
        }
    }
}
