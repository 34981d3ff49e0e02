/*
 * Ends the view model's refresh state; serves as the refresh observer's completion callback.
 */
package com.brivavo.boarstar.activity.notice

import viewmodel.SystemViewModel

class SystemRefreshComplete(private val viewModel: SystemViewModel) :
  () -> Unit {
  override fun invoke() {
    viewModel.finishRefresh()
  }
}
