/*
 * Clears the items before adding the new feeds, so the list is replaced, not extended. A null
 * feeds list keeps the old items, but refreshDone still runs.
 */
package com.brivavo.boarstar.activity

import com.brivavo.boarstar.data.FeedListResponse
import app.click.ExerciseFeedViewModel

class RefreshSuccessHandler(
    val viewModel: ExerciseFeedViewModel
) : (FeedListResponse) -> Unit {

    override fun invoke(response: FeedListResponse) {
        response.feeds?.let {
            viewModel.items.run {
                clear()
                addAll(it)
            }
        }
        viewModel.refreshDone()
    }
}
