/*
 * On each invoke, creates a new observer for a load-more request. The observer is given the view
 * model's loadingMore state and appends the response's shows to items. A null shows list leaves
 * items as they were.
 */
package com.brivavo.boarstar.activity.stage.club

import app.util3.ListViewModel
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.data.PerformanceListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver

class LoadMoreObserverFactory(private val viewModel: ListViewModel<Performance>) :
    () -> SimpleMaybeObserver<PerformanceListResponse> {

    override fun invoke() = CallbackMaybeObserver<PerformanceListResponse>(viewModel.loadingMore).apply {
        successCallback = {
            it.shows?.let { shows ->
                viewModel.items += shows
            }
        }
    }
}
