package com.brivavo.boarstar.activity.search

import com.brivavo.boarstar.data.TopicListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import lists.TopicListViewModel
import rx.CallbackMaybeObserver

class SearchTopicMoreFactory(
    private val viewModel: TopicListViewModel
) : () -> SimpleMaybeObserver<TopicListResponse> {

    /**
     * Each call builds a new observer tied to loadingMore. Only onSuccess is set here, so nothing
     * in this file calls finishRefresh.
     */
    override fun invoke(): SimpleMaybeObserver<TopicListResponse> =
        CallbackMaybeObserver<TopicListResponse>(viewModel.loadingMore)
            .apply {
                successCallback = SearchTopicMoreSuccess(viewModel)
            }
}
