package com.brivavo.boarstar.activity.search

import com.brivavo.boarstar.data.TopicListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import lists.TopicListViewModel
import rx.CallbackMaybeObserver

class SearchTopicRefreshFactory(
    private val viewModel: TopicListViewModel
) : () -> SimpleMaybeObserver<TopicListResponse> {

    override fun invoke(): SimpleMaybeObserver<TopicListResponse> =
        CallbackMaybeObserver<TopicListResponse>(viewModel.refreshing)
            .apply {
                successCallback = SearchTopicRefreshSuccess(viewModel)
                // The completion callback also calls finishRefresh, so the refresh state is ended
                // on that path as well as on success.
                completeCallback = SearchTopicRefreshError(viewModel)
            }
}
