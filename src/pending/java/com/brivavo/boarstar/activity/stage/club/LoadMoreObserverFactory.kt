package com.brivavo.boarstar.activity.stage.club

import club.ListViewModel
import com.brivavo.boarstar.data.PerformanceListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver

/**
 * Builds a new observer for each load-more request. Shows are appended after the existing
 * performances in response order, and a null shows leaves the list unchanged.
 */
class LoadMoreObserverFactory(private val viewModel: ListViewModel) :
    () -> SimpleMaybeObserver {

    override fun invoke() = CallbackMaybeObserver<PerformanceListResponse>(viewModel.loadMoreSubscribeCallback).apply {
        successCallback = {
            it.shows?.let { shows ->
                viewModel.performances += shows
            }
        }
    }
}
