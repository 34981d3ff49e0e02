/*
 * Each invoke builds a fresh observer for a stage refresh, tied to refreshDistributor. Both its
 * success and completion callbacks call finishRefresh, so the refresh state ends whichever of the
 * two fires.
 */
package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.data.PerformanceActionListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver
import viewmodel.StageViewModel

class StageRefreshObserver(private val viewModel: StageViewModel) :
  () -> SimpleMaybeObserver<PerformanceActionListResponse> {
  override fun invoke(): SimpleMaybeObserver<PerformanceActionListResponse> =
    CallbackMaybeObserver<PerformanceActionListResponse>(
      viewModel.refreshDistributor
    ).apply {
      successCallback = StageRefreshSuccess(viewModel)
      completeCallback = StageRefreshComplete(viewModel)
    }
}
