package com.brivavo.boarstar.activity.search

import com.brivavo.boarstar.data.TopicListResponse
import lists.TopicListViewModel

class SearchTopicMoreSuccess(
    private val viewModel: TopicListViewModel
) : (TopicListResponse) -> Unit {

    override fun invoke(response: TopicListResponse) {
        // Null topics leave items untouched. Otherwise the page is appended after the existing
        // items.
        response.topics?.also {
            viewModel.items += it
        }
    }
}
