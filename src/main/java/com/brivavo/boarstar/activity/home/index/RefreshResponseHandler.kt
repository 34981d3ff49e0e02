package com.brivavo.boarstar.activity.home.index

import com.brivavo.boarstar.data.ShowListResponse
import viewmodel.RecommendViewModel

class RefreshResponseHandler(private val viewModel: RecommendViewModel) : (ShowListResponse) -> Unit {

    override operator fun invoke(response: ShowListResponse) {
        // Clearing first makes a refresh replace the list instead of appending: 20 old items and
        // 10 new leave 10.
        response.videos?.let {
            viewModel.items.clear()
            viewModel.items.addAll(it)
        }
        // Runs even when videos is null, which keeps the old items, so the refresh state ends
        // either way.
        viewModel.finishRefresh()
    }

}
