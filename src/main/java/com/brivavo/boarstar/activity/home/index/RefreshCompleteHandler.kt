/*
 * Ends the refresh state on the view model when the refresh request completes.
 */
package com.brivavo.boarstar.activity.home.index

import viewmodel.RecommendViewModel

class RefreshCompleteHandler(private val viewModel: RecommendViewModel) : () -> Unit {

    override operator fun invoke() {
        viewModel.finishRefresh()
    }

}
