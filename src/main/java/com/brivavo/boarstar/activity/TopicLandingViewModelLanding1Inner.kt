package com.brivavo.boarstar.activity

import com.brivavo.boarstar.data.Topic
import app.click.TopicFeedViewModel

// Applies the loaded topic to the view model, then runs the loaded action
class TopicLandingViewModelLandingSuccess(
    val viewModel: TopicFeedViewModel,
    val onLoaded: () -> Unit
) : (Topic) -> Unit {

    override fun invoke(response: Topic) {
        viewModel.topic.set(response) // show topic info
        // True only when mood is present and its collected value equals 1.
        viewModel.liked.set(response.mood?.collected == 1)

        // Runs after topic is set, so onLoaded may read topic.get()!!.
        onLoaded()
    }
}
