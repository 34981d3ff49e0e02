/*
 * Appends a load-more page's notices to the end of the view model's items; a null notices list
 * leaves the items unchanged.
 */
package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.data.PerformanceActionListResponse
import viewmodel.StageViewModel

class StageMoreSuccess(private val viewModel: StageViewModel) :
  (PerformanceActionListResponse) -> Unit {
  override fun invoke(response: PerformanceActionListResponse) {
    response.notices?.let { viewModel.items.addAll(it) }
  }
}
