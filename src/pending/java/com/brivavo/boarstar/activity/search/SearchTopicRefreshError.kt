package com.brivavo.boarstar.activity.search

import lists.SearchTopicViewModel

/**
 * Ends the refresh state only, and leaves items as they are.
 */
class SearchTopicRefreshError(
    private val viewModel: SearchTopicViewModel
) : () -> Unit {

    override fun invoke() = viewModel.finishRefresh()
}
