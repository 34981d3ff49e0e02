/*
 * Supplies the observer for loading another page into a FriendListViewModel. The view model's
 * loadingMore is handed to CallbackMaybeObserver, and each successful response appends its users
 * to items.
 */
package com.brivavo.boarstar.activity.user

import com.brivavo.boarstar.data.UserListResponse
import io.reactivex.rxjava3.core.MaybeObserver
import rx.CallbackMaybeObserver
import app.collecting.FriendListViewModel

class FansMoreRequest(
    val viewModel: FriendListViewModel
) : () -> MaybeObserver<UserListResponse> {

    override fun invoke(): MaybeObserver<UserListResponse> {
        return CallbackMaybeObserver<UserListResponse>(
            viewModel.loadingMore
        ).apply {
            setSuccessCallback {
                // A null user list leaves items unchanged.
                it.users?.also { list ->
                    viewModel.items.addAll(list)
                }
            }
        }
    }
}
