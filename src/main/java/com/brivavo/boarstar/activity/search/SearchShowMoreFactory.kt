/*
 * Each call returns a new observer that is given viewModel.loadingMore and, on success, appends
 * the videos in a load-more response to the show list.
 */
package com.brivavo.boarstar.activity.search

import com.brivavo.boarstar.data.ShowListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import lists.ShowListViewModel
import rx.CallbackMaybeObserver

class SearchShowMoreFactory(
    private val viewModel: ShowListViewModel
) : () -> SimpleMaybeObserver<ShowListResponse> {

    override fun invoke(): SimpleMaybeObserver<ShowListResponse> =
        CallbackMaybeObserver<ShowListResponse>(viewModel.loadingMore)
            .apply {
                successCallback = SearchShowMoreSuccess(viewModel)
            }
}
