/*
 * Ends the refresh state on failure as well; the throwable is ignored and the items stay
 * unchanged.
 */
package com.brivavo.boarstar.activity.home.index

import viewmodel.RecommendViewModel

class RefreshErrorHandler(private val viewModel: RecommendViewModel) : (Throwable) -> Unit {

    override operator fun invoke(throwable: Throwable) {
        viewModel.finishRefresh()
    }

}
