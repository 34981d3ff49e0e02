/*
 * Replaces the show list's items with a response's videos, clearing them first so no old entries
 * stay behind.
 */
package com.brivavo.boarstar.activity.search

import com.brivavo.boarstar.data.ShowListResponse
import lists.ShowListViewModel

class SearchShowRefreshSuccess(
    private val viewModel: ShowListViewModel
) : (ShowListResponse) -> Unit {

    override fun invoke(response: ShowListResponse) {
        response.videos?.also {
            viewModel.apply {
                items.also { source ->
                    source.clear()
                    source += it
                }
            }
        }
        // This runs even when videos is null, so the refresh ends in either case.
        viewModel.finishRefresh()
    }
}
