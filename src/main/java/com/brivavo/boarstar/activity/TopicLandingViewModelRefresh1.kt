/*
 * Each call supplies a new observer for a first-page request, tied to refreshing; success replaces
 * viewModel.items when feeds arrive, and both callbacks call finishRefresh.
 */
package com.brivavo.boarstar.activity

import com.brivavo.boarstar.data.FeedListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import app.click.TopicFeedViewModel
import rx.CallbackMaybeObserver

// Refresh topic feeds
class TopicLandingViewModelRefresh(val viewModel: TopicFeedViewModel) : () -> SimpleMaybeObserver<FeedListResponse> {

    override fun invoke(): SimpleMaybeObserver<FeedListResponse> =
        CallbackMaybeObserver<FeedListResponse>(viewModel.refreshing)
            .apply {
                setSuccessCallback(TopicLandingViewModelRefreshSuccess(viewModel))
                // The complete callback also ends the refresh, so finishRefresh runs even when the
                // request finishes without a feed list.
                setCompleteCallback(TopicLandingViewModelRefreshComplete(viewModel))
            }
}
