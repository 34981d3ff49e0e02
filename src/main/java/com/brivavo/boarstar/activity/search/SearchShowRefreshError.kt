/*
 * Only calls finishRefresh on the show list, using no response data.
 */
package com.brivavo.boarstar.activity.search

import lists.ShowListViewModel

class SearchShowRefreshError(
    private val viewModel: ShowListViewModel
) : () -> Unit {

    override fun invoke() = viewModel.finishRefresh()
}
