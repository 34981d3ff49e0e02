package com.brivavo.boarstar.activity.search

import com.brivavo.boarstar.data.UserListResponse
import rx.CallbackMaybeObserver
import lists.UserListViewModel

@Suppress("FunctionName")
class SearchUserViewModelRefresh1(private val viewModel: UserListViewModel)
    : () -> CallbackMaybeObserver<UserListResponse> {

    /**
     * Builds the refresh observer; success and completion both end the loading state.
     */
    override fun invoke() = CallbackMaybeObserver<UserListResponse>(viewModel.refreshing).apply {
        successCallback = SearchUserViewModelRefresh111(viewModel)
        // The completion path runs when no response arrives, so loading still finishes.
        completeCallback = SearchUserViewModelRefresh112(viewModel)
    }
}
