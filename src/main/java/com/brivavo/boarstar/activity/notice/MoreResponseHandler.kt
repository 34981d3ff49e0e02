/*
 * Appends a load-more page to viewModel.comments; a response whose notices is null leaves the list
 * unchanged.
 */
package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.data.NoticeCommentListResponse
import notice.CommentViewModel

class MoreResponseHandler(private val viewModel: CommentViewModel): Function1<NoticeCommentListResponse, Unit> {
    override fun invoke(response: NoticeCommentListResponse) {
        response.notices?.let { viewModel.comments.addAll(it) }
    }

}
