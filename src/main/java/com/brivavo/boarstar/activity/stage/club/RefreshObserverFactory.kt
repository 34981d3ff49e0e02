/*
 * On each invoke, creates a new observer for a refresh request. The observer is given the view
 * model's refreshing state and replaces items with the response's shows.
 */
package com.brivavo.boarstar.activity.stage.club

import app.util3.ListViewModel
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.data.PerformanceListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver

class RefreshObserverFactory(private val viewModel: ListViewModel<Performance>) :
    () -> SimpleMaybeObserver<PerformanceListResponse> {

    override fun invoke() = CallbackMaybeObserver<PerformanceListResponse>(viewModel.refreshing).apply {
        // A null shows list keeps the old items, but finishRefresh still runs.
        successCallback = {
            it.shows?.let { shows ->
                viewModel.items.clear()
                viewModel.items += shows
            }
            viewModel.finishRefresh()
        }
        // Completion without a value also ends the refresh and leaves items untouched.
        completeCallback = {
            viewModel.finishRefresh()
        }
    }
}
