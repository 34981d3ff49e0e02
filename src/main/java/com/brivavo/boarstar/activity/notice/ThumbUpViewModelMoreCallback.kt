/*
 * Appends a page of notices after the items already in viewModel.items. A response with null
 * notices changes nothing, and finishRefresh is never called.
 */
package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.data.NoticeThumbUp
import com.brivavo.boarstar.data.NoticeThumbUpListResponse
import notices.ThumbUpViewModel

class ThumbUpViewModelMoreCallback(private val viewModel: ThumbUpViewModel) : (NoticeThumbUpListResponse) -> Unit {
    override fun invoke(response: NoticeThumbUpListResponse) {
        response.notices?.let { notices: List<NoticeThumbUp> ->
            viewModel.items.addAll(notices)
        }
    }
}
