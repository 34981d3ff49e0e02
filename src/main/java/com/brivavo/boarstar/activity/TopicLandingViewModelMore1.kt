/*
 * Each call supplies a new observer for a next-page request, tied to loadingMore; any returned
 * feeds are appended to viewModel.items.
 */
package com.brivavo.boarstar.activity

import com.brivavo.boarstar.data.FeedListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import app.click.TopicFeedViewModel
import rx.CallbackMaybeObserver

// Load more topic feeds
class TopicLandingViewModelMore(val viewModel: TopicFeedViewModel) : () -> SimpleMaybeObserver<FeedListResponse> {

    override fun invoke(): SimpleMaybeObserver<FeedListResponse> =
        CallbackMaybeObserver<FeedListResponse>(viewModel.loadingMore).apply {
            setSuccessCallback(TopicLandingViewModelMoreSuccess(viewModel))
        }
}
