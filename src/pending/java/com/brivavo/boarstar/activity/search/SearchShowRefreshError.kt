package com.brivavo.boarstar.activity.search

import lists.SearchShowViewModel

/**
 * Ends the refresh state only, and leaves items as they are.
 */
class SearchShowRefreshError(
    private val viewModel: SearchShowViewModel
) : () -> Unit {

    override fun invoke() = viewModel.finishRefresh()
}
