package com.brivavo.boarstar.activity.search

import com.brivavo.boarstar.data.UserListResponse
import lists.UserListViewModel

@Suppress("FunctionName")
class SearchUserViewModelRefresh111(private val viewModel: UserListViewModel)
    : (UserListResponse) -> Unit {
    override fun invoke(response: UserListResponse) {
        // A null user list keeps the old items instead of clearing them.
        response.users?.let { users ->
            viewModel.items.run {
                clear()
                addAll(users)
            }
        }
        // Runs even when users is null, so the loading state always ends.
        viewModel.finishRefresh()
    }
}
