/*
 * Replaces the list with a fresh first page. finishRefresh runs in every case, even when the
 * response has no notices.
 */
package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.data.NoticeThumbUp
import com.brivavo.boarstar.data.NoticeThumbUpListResponse
import notices.ThumbUpViewModel

class ThumbUpViewModelRefreshCallback(private val viewModel: ThumbUpViewModel) : (NoticeThumbUpListResponse) -> Unit {
    override fun invoke(response: NoticeThumbUpListResponse) {
        response.notices?.let { notices: List<NoticeThumbUp> ->
            viewModel.items.clear()
            viewModel.items.addAll(notices)
        }
        viewModel.finishRefresh()
    }
}
