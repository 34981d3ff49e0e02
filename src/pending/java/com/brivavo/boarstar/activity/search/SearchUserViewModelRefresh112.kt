package com.brivavo.boarstar.activity.search

import lists.UserListViewModel

@Suppress("FunctionName")
class SearchUserViewModelRefresh112(private val viewModel: UserListViewModel)
    : () -> Unit {
    /**
     * Ends loading when the request completes without a response.
     */
    override fun invoke() {
        viewModel.finishRefresh()
    }
}
