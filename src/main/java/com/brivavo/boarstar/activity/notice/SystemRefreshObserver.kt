/*
 * Each invoke builds a fresh observer for a system refresh, tied to refreshDistributor. Both its
 * success and completion callbacks call finishRefresh, so the refresh state ends whichever of the
 * two fires.
 */
package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.data.NoticeSystemListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver
import viewmodel.SystemViewModel

class SystemRefreshObserver(private val viewModel: SystemViewModel) :
  () -> SimpleMaybeObserver<NoticeSystemListResponse> {
  override fun invoke(): SimpleMaybeObserver<NoticeSystemListResponse> =
    CallbackMaybeObserver<NoticeSystemListResponse>(
      viewModel.refreshDistributor
    ).apply {
      successCallback = SystemRefreshSuccess(viewModel)
      completeCallback = SystemRefreshComplete(viewModel)
    }
}
