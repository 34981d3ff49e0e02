/*
 * Ends the view model's refresh state; serves as the refresh observer's completion callback.
 */
package com.brivavo.boarstar.activity.notice

import viewmodel.StageViewModel

class StageRefreshComplete(private val viewModel: StageViewModel) :
  () -> Unit {
  override fun invoke() {
    viewModel.finishRefresh()
  }
}
