/*
 * Supplies personage articles to the shared list screen through ArticleListViewModel's paging
 * hooks. Both hooks call ServiceHubRepository.personages with a LifecycleDistributor built on
 * lifecycleOwner. refresh sends a null cursor and replaces items, while loadMore sends the last
 * item's sortId and appends.
 */
package com.brivavo.boarstar.activity.home.offstage

import androidx.lifecycle.Lifecycle
import com.brivavo.boarstar.data.ArticleListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import home.ArticleListViewModel
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class PersonageViewModel : ArticleListViewModel() {

    override fun loadMore() {
        val owner = this.lifecycleOwner;
        val distributor = LifecycleDistributor(owner, null, 1, Lifecycle.Event.ON_DESTROY, null)
        // On an empty list lastItem() gives null, so the request carries the same null cursor as
        // refresh, yet the results are appended.
        val articleId = lastItem()?.sortId

        ServiceHubRepository.getInstance()
            .personages(distributor, articleId) {
                CallbackMaybeObserver<ArticleListResponse>(this@PersonageViewModel.loadingMore).apply {
                    setSuccessCallback {
                        val response = it as ArticleListResponse
                        response.articles?.let { articles ->
                            this@PersonageViewModel.items.addAll(articles)
                        }
                    }
                }
            }
    }

    override fun refresh() {
        val owner = this.lifecycleOwner;
        val distributor = LifecycleDistributor(owner, null, 1, Lifecycle.Event.ON_DESTROY, null)

        ServiceHubRepository.getInstance()
            .personages(distributor, null) {
                CallbackMaybeObserver<ArticleListResponse>(this@PersonageViewModel.refreshing).apply {
                    setSuccessCallback {
                        val response = it as ArticleListResponse
                        response.articles?.let { articles ->
                            this@PersonageViewModel.items.clear()
                            this@PersonageViewModel.items.addAll(articles)
                        }
                        this@PersonageViewModel.finishRefresh()
                    }
                    // finishRefresh is called from whichever of the success and complete callbacks
                    // runs, so the refresh state ends in either case.
                    setCompleteCallback {
                        this@PersonageViewModel.finishRefresh()
                    }
                }
            }
    }
}
