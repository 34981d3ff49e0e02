package com.brivavo.boarstar.activity.home.offstage

import androidx.lifecycle.Lifecycle
import com.brivavo.boarstar.data.ArticleListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import home.ArticleListViewModel
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

/**
 * Article list for interviews, paged by the sortId of the current article.
 */
class InterviewViewModel : ArticleListViewModel() {
    override fun more() {
        ServiceHubRepository.instance
            .interviews(
                LifecycleDistributor(lifecycleOwner, null, true, Lifecycle.Event.ON_DESTROY, null),
                currentArticle()?.sortId
            ) {
                CallbackMaybeObserver<ArticleListResponse>(loadMoreContext).apply {
                    onSuccess {
                        // A response with no article list leaves the loaded items unchanged.
                        it.articles?.let { articles ->
                            items.addAll(articles)
                        }
                    }
                }
            }
    }

    override fun refresh() {
        ServiceHubRepository.instance
            .interviews(
                LifecycleDistributor(lifecycleOwner, null, true, Lifecycle.Event.ON_DESTROY, null),
                null
            ) {
                CallbackMaybeObserver<ArticleListResponse>(refreshContext).apply {
                    onSuccess {
                        // Items are cleared only when a list arrives, so an empty response keeps
                        // the old items.
                        it.articles?.let { articles ->
                            items.clear()
                            items.addAll(articles)
                        }
                        finishLoading()
                    }
                    // A Maybe can complete without a value, so the loading state must also end
                    // here.
                    onComplete {
                        finishLoading()
                    }
                }
            }
    }
}
