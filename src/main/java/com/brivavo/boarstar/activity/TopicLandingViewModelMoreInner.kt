package com.brivavo.boarstar.activity

import com.brivavo.boarstar.data.FeedListResponse
import app.click.TopicFeedViewModel

// Appends the next page of topic feeds
class TopicLandingViewModelMoreSuccess(val viewModel: TopicFeedViewModel) : (FeedListResponse) -> Unit {

    override fun invoke(response: FeedListResponse) {
        // Show topic feed list
        val feeds = response.feeds
        // A null feed list leaves items as they are; pages are only appended, never replaced.
        if (feeds != null) {
            viewModel.items.addAll(feeds)
        }
    }
}
