package com.brivavo.boarstar.activity

import com.brivavo.boarstar.data.FeedListResponse
import app.click.TopicFeedViewModel

// Replaces the topic feeds with the refreshed ones
class TopicLandingViewModelRefreshSuccess(val viewModel: TopicFeedViewModel) : (FeedListResponse) -> Unit {

    override fun invoke(response: FeedListResponse) {
        // Show topic feed list
        val feeds = response.feeds
        if (feeds != null) {
            // Cleared only when feeds is non-null, so a null list keeps the old items on screen.
            viewModel.items.clear()
            viewModel.items.addAll(feeds)
        }

        // The refresh ends whether or not feeds was null.
        viewModel.finishRefresh()
    }
}
