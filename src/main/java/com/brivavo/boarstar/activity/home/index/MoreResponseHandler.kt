/*
 * Appends a load-more page's videos to the end of viewModel.items and keeps every item already
 * loaded.
 */
package com.brivavo.boarstar.activity.home.index

import com.brivavo.boarstar.data.ShowListResponse
import viewmodel.RecommendViewModel

class MoreResponseHandler(private val viewModel: RecommendViewModel) : (ShowListResponse) -> Unit {

    override operator fun invoke(response: ShowListResponse) {
        // A null videos list appends nothing.
        response.videos?.let {
            viewModel.items.addAll(it)
        }
    }

}
