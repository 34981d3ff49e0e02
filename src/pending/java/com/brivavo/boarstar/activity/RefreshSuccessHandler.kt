package com.brivavo.boarstar.activity

import com.brivavo.boarstar.data.FeedListResponse
import ui.ExerciseLandingViewModel

class RefreshSuccessHandler(
    val viewModel: ExerciseLandingViewModel
) : (FeedListResponse) -> Unit {

    override fun invoke(response: FeedListResponse) {
        // Clearing before adding makes a refresh replace the list; null feeds keep the old items.
        response.feeds?.let {
            viewModel.items.run {
                clear()
                addAll(it)
            }
        }
        viewModel.refreshDone()
    }
}
