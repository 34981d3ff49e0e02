/*
 * Supplies the observer that reloads a FriendListViewModel from scratch, given the view model's
 * refreshing value. A successful response replaces items with its users. finishRefresh runs both
 * after a success and on completion without a value, so the refresh ends in either case.
 */
package com.brivavo.boarstar.activity.user

import com.brivavo.boarstar.data.UserListResponse
import io.reactivex.rxjava3.core.MaybeObserver
import rx.CallbackMaybeObserver
import app.collecting.FriendListViewModel

class FansRefreshRequest(
    val viewModel: FriendListViewModel
) : () -> MaybeObserver<UserListResponse> {

    override fun invoke(): MaybeObserver<UserListResponse> {
        return CallbackMaybeObserver<UserListResponse>(
            viewModel.refreshing
        ).apply {
            setSuccessCallback {
                // A null user list keeps the old items rather than clearing them.
                it.users?.also { list ->
                    viewModel.items.run {
                        clear()
                        addAll(list)
                    }
                }
                viewModel.finishRefresh()
            }
            setCompleteCallback {
                viewModel.finishRefresh()
            }
        }
    }
}
