/*
 * Replaces the list with the first page and then ends the refresh. A null feeds field keeps the
 * old items.
 */
package com.brivavo.boarstar.activity.home.index

import com.brivavo.boarstar.data.FeedListResponse
import viewmodel.FollowViewModel

class RefreshSuccess(private val viewModel: FollowViewModel) : Function1<FeedListResponse, Unit> {


    override fun invoke(response: FeedListResponse) {
        response.feeds?.also {
            // Clearing first makes the new page replace the old items rather than being added to
            // them.
            viewModel.items.clear()
            viewModel.items.addAll(it)
        }

        viewModel.finishRefresh()
    }

}
