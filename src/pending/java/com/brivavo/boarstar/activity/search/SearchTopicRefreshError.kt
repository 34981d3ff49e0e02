package com.brivavo.boarstar.activity.search

import lists.TopicListViewModel

/**
 * Ends the refresh state only, and leaves items as they are.
 */
class SearchTopicRefreshError(
    private val viewModel: TopicListViewModel
) : () -> Unit {

    override fun invoke() = viewModel.finishRefresh()
}
