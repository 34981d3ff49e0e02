/*
 * Ends a refresh by calling refreshDone. It is set as the refresh observer's complete callback.
 */
package com.brivavo.boarstar.activity

import app.click.ExerciseFeedViewModel

class RefreshFailureHandler(
    val viewModel: ExerciseFeedViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.refreshDone()
    }
}
