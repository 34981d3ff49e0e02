/*
 * Each invoke builds a fresh observer for a stage load-more request, tied to the view model's
 * moreDistributor, that appends any returned notices through StageMoreSuccess.
 */
package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.data.PerformanceActionListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver
import viewmodel.StageViewModel

class StageMoreObserver(private val viewModel: StageViewModel) :
  () -> SimpleMaybeObserver<PerformanceActionListResponse> {
  override fun invoke(): SimpleMaybeObserver<PerformanceActionListResponse> =
    CallbackMaybeObserver<PerformanceActionListResponse>(
      viewModel.moreDistributor
    ).apply {
      successCallback = StageMoreSuccess(viewModel)
    }
}
