/*
 * Appends the response's feeds after the current items. A null feeds list leaves the items
 * unchanged.
 */
package com.brivavo.boarstar.activity

import com.brivavo.boarstar.data.FeedListResponse
import app.click.ExerciseFeedViewModel

class MoreSuccessHandler(
    val viewModel: ExerciseFeedViewModel
) : (FeedListResponse) -> Unit {

    override fun invoke(response: FeedListResponse) {
        response.feeds?.let(viewModel.items::addAll)
    }
}
