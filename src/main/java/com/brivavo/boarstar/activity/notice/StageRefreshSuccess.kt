/*
 * Replaces the view model's items with a refreshed page and then ends the refresh state. A null
 * notices list keeps the old items but still finishes the refresh.
 */
package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.data.PerformanceActionListResponse
import viewmodel.StageViewModel

class StageRefreshSuccess(private val viewModel: StageViewModel) :
  (PerformanceActionListResponse) -> Unit {
  override fun invoke(response: PerformanceActionListResponse) {
    response.notices?.let { notices ->
      viewModel.items.apply {
        clear()
        addAll(notices)
      }
    }
    viewModel.finishRefresh()
  }
}
