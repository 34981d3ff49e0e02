package com.brivavo.boarstar.activity

import app.click.TopicFeedViewModel

// Ends the refresh when no response arrives
class TopicLandingViewModelRefreshComplete(val viewModel: TopicFeedViewModel) : () -> Unit {

    override fun invoke() {
        // Ends the refresh when the Maybe completes without a value.
        viewModel.finishRefresh()
    }
}
