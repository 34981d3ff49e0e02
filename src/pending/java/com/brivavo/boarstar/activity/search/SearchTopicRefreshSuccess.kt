package com.brivavo.boarstar.activity.search

import com.brivavo.boarstar.data.TopicListResponse
import lists.TopicListViewModel

class SearchTopicRefreshSuccess(
    private val viewModel: TopicListViewModel
) : (TopicListResponse) -> Unit {

    override fun invoke(response: TopicListResponse) {
        // Null topics keep the old items instead of clearing them. finishRefresh still runs in
        // both cases.
        response.topics?.also {
            viewModel.apply {
                items.also { source ->
                    source.clear()
                    source += it
                }
            }
        }
        viewModel.finishRefresh()
    }
}
