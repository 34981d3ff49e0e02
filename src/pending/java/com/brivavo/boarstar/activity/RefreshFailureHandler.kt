package com.brivavo.boarstar.activity

import ui.ExerciseLandingViewModel

class RefreshFailureHandler(
    val viewModel: ExerciseLandingViewModel
) : () -> Unit {

    /**
     * Calls only refreshDone and leaves the items as they were.
     */
    override fun invoke() {
        viewModel.refreshDone()
    }
}
