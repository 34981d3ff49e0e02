/*
 * Completion callback that ends the view model's refresh state.
 */
package com.brivavo.boarstar.activity.home.index

import viewmodel.FollowViewModel

class RefreshComplete(private val viewModel: FollowViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.finishRefresh()
    }
}
