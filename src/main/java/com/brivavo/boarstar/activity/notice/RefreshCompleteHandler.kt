/*
 * Ends the view model's refresh when a refresh request completes.
 */
package com.brivavo.boarstar.activity.notice

import notice.CommentViewModel

class RefreshCompleteHandler(private val viewModel: CommentViewModel): () -> Unit {
    override fun invoke() {
        viewModel.finishRefresh()
    }

}
