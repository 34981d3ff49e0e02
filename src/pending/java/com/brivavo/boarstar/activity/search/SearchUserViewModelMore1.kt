package com.brivavo.boarstar.activity.search

import com.brivavo.boarstar.data.UserListResponse
import rx.CallbackMaybeObserver
import lists.UserListViewModel

@Suppress("FunctionName")
class SearchUserViewModelMore1(private val viewModel: UserListViewModel) : () -> CallbackMaybeObserver<UserListResponse> {

    /**
     * Builds the load-more observer, sharing the view model's loadMoreCallback.
     */
    override fun invoke() = CallbackMaybeObserver<UserListResponse>(viewModel.loadingMore).apply {
        // Appends each page onto the current items.
        successCallback = SearchUserViewModelMore111(viewModel)
    }
}
