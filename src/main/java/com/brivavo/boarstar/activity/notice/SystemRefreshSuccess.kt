/*
 * Replaces the items with a refreshed page of system notices, then ends the refresh state. A null
 * notices list keeps the old items but still finishes.
 */
package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.data.NoticeSystemListResponse
import viewmodel.SystemViewModel

class SystemRefreshSuccess(private val viewModel: SystemViewModel) :
  (NoticeSystemListResponse) -> Unit {
  override fun invoke(response: NoticeSystemListResponse) {
    response.notices?.let { notices ->
      viewModel.items.apply {
        clear()
        addAll(notices)
      }
    }
    viewModel.finishRefresh()
  }
}
