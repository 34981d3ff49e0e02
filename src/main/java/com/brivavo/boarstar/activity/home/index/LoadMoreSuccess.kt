/*
 * Appends one page of feeds to the end of the list; a null feeds field leaves the list unchanged.
 */
package com.brivavo.boarstar.activity.home.index

import com.brivavo.boarstar.data.FeedListResponse
import viewmodel.FollowViewModel

class LoadMoreSuccess(private val viewModel: FollowViewModel) : Function1<FeedListResponse, Unit> {


    override fun invoke(response: FeedListResponse) {
        response.feeds?.also { viewModel.items.addAll(it) }
    }

}
