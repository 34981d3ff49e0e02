/*
 * Makes the observer for a refresh request, tracked by viewModel.refreshState. Success replaces
 * the list through ThumbUpViewModelRefreshCallback.
 */
package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.data.NoticeThumbUpListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import notices.ThumbUpViewModel
import rx.CallbackMaybeObserver

class ThumbUpViewModelRefresh(private val viewModel: ThumbUpViewModel) : () -> SimpleMaybeObserver<NoticeThumbUpListResponse> {
    override fun invoke(): SimpleMaybeObserver<NoticeThumbUpListResponse> {
        val observer = CallbackMaybeObserver<NoticeThumbUpListResponse>(viewModel.refreshState)
        observer.setSuccessCallback(ThumbUpViewModelRefreshCallback(viewModel))
        // A complete callback is set as well, so a request that finishes with no response still
        // ends the refresh.
        observer.setCompleteCallback(ThumbUpViewModelRefreshComplete(viewModel))
        return observer
    }
}
