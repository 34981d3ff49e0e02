package com.brivavo.boarstar.activity.search

import com.brivavo.boarstar.data.TopicListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import lists.SearchTopicViewModel
import rx.CallbackMaybeObserver

class SearchTopicRefreshFactory(
    private val viewModel: SearchTopicViewModel
) : () -> SimpleMaybeObserver<TopicListResponse> {

    override fun invoke(): SimpleMaybeObserver<TopicListResponse> =
        CallbackMaybeObserver<TopicListResponse>(viewModel.refreshing)
            .apply {
                onSuccess = SearchTopicRefreshSuccess(viewModel)
                // The completion callback also calls finishRefresh, so the refresh state is ended
                // on that path as well as on success.
                onComplete = SearchTopicRefreshError(viewModel)
            }
}
