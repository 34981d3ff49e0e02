/*
 * Each call builds a new observer tied to loadState; on success it stores the topic and liked
 * flag, then runs onLoaded.
 */
package com.brivavo.boarstar.activity

import com.brivavo.boarstar.data.Topic
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import app.click.TopicFeedViewModel
import rx.CallbackMaybeObserver

// Load topic info
class TopicLandingViewModelLanding(
    val viewModel: TopicFeedViewModel,
    val onLoaded: () -> Unit
) : () -> SimpleMaybeObserver<Topic> {

    override fun invoke(): SimpleMaybeObserver<Topic> = CallbackMaybeObserver<Topic>(viewModel.loadState).apply {
        setSuccessCallback(TopicLandingViewModelLandingSuccess(viewModel, onLoaded))
    }
}
