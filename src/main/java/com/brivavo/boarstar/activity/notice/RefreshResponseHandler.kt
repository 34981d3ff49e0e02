/*
 * Replaces viewModel.comments with a refreshed page, clearing it first so old items do not remain.
 */
package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.data.NoticeCommentListResponse
import notice.CommentViewModel

class RefreshResponseHandler(private val viewModel: CommentViewModel): Function1<NoticeCommentListResponse, Unit> {
    override fun invoke(response: NoticeCommentListResponse) {
        response.notices?.let { viewModel.comments.clear(); viewModel.comments.addAll(it) }
        // Runs even when notices is null, ending the refresh with the list unchanged.
        viewModel.finishRefresh()
    }

}
