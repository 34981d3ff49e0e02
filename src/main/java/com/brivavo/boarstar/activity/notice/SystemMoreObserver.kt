/*
 * Each invoke builds a fresh observer for a system load-more request, tied to moreDistributor,
 * that appends any returned notices through SystemMoreSuccess.
 */
package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.data.NoticeSystemListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver
import viewmodel.SystemViewModel

class SystemMoreObserver(private val viewModel: SystemViewModel) :
  () -> SimpleMaybeObserver<NoticeSystemListResponse> {
  override fun invoke(): SimpleMaybeObserver<NoticeSystemListResponse> =
    CallbackMaybeObserver<NoticeSystemListResponse>(
      viewModel.moreDistributor
    ).apply {
      successCallback = SystemMoreSuccess(viewModel)
    }
}
