/*
 * Appends a response's videos to the show list's items; null videos leave the list unchanged.
 */
package com.brivavo.boarstar.activity.search

import com.brivavo.boarstar.data.ShowListResponse
import lists.ShowListViewModel

class SearchShowMoreSuccess(
    private val viewModel: ShowListViewModel
) : (ShowListResponse) -> Unit {

    override fun invoke(response: ShowListResponse) {
        response.videos?.also {
            viewModel.items += it
        }
    }
}
