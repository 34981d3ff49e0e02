/*
 * Each call returns a new observer that is given viewModel.refreshing. A successful value replaces
 * the show list and ends the refresh, and an empty completion only ends the refresh.
 */
package com.brivavo.boarstar.activity.search

import com.brivavo.boarstar.data.ShowListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import lists.ShowListViewModel
import rx.CallbackMaybeObserver

class SearchShowRefreshFactory(
    private val viewModel: ShowListViewModel
) : () -> SimpleMaybeObserver<ShowListResponse> {

    override fun invoke(): SimpleMaybeObserver<ShowListResponse> =
        CallbackMaybeObserver<ShowListResponse>(viewModel.refreshing)
            .apply {
                successCallback = SearchShowRefreshSuccess(viewModel)
                completeCallback = SearchShowRefreshError(viewModel)
            }
}
