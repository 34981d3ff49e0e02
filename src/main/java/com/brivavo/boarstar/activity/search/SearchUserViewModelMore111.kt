/*
 * Appends a loaded page of users to the view model's list; a response with null users leaves the
 * list unchanged.
 */
package com.brivavo.boarstar.activity.search

import com.brivavo.boarstar.data.UserListResponse
import lists.UserListViewModel

@Suppress("FunctionName")
class SearchUserViewModelMore111(private val viewModel: UserListViewModel)
    : (UserListResponse) -> Unit {

    override fun invoke(response: UserListResponse) {
        response.users?.let { viewModel.items.addAll(it) }
    }
}
