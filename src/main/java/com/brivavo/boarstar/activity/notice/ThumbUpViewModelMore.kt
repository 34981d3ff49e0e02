/*
 * Makes the observer for a load-more request. Each invoke returns a fresh CallbackMaybeObserver
 * that reports to viewModel.loadMoreState, and on success ThumbUpViewModelMoreCallback appends the
 * page.
 */
package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.data.NoticeThumbUpListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import notices.ThumbUpViewModel
import rx.CallbackMaybeObserver

class ThumbUpViewModelMore(private val viewModel: ThumbUpViewModel) : () -> SimpleMaybeObserver<NoticeThumbUpListResponse> {
    override fun invoke(): SimpleMaybeObserver<NoticeThumbUpListResponse> {
        val observer = CallbackMaybeObserver<NoticeThumbUpListResponse>(viewModel.loadMoreState)
        observer.setSuccessCallback(ThumbUpViewModelMoreCallback(viewModel))
        return observer
    }
}
