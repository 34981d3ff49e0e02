/*
 * Ends the refresh when the request completes with no response.
 */
package com.brivavo.boarstar.activity.notice

import notices.ThumbUpViewModel

class ThumbUpViewModelRefreshComplete(private val viewModel: ThumbUpViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.finishRefresh()
    }
}
