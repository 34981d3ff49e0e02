package com.brivavo.boarstar.activity.user

import com.brivavo.boarstar.data.UserListResponse
import rx.CallbackMaybeObserver
import viewmodel.FansViewModel

class FansRefreshRequest(
    val viewModel: FansViewModel
) : () -> Any {

    override fun invoke(): Any {
        return CallbackMaybeObserver<UserListResponse>(
            viewModel.refreshing
        ).apply {
            setSuccessCallback {
                it.users?.also { list ->
                    viewModel.items.run {
                        // The list is replaced only when users is non-null; otherwise the old
                        // items stay.
                        clear()
                        addAll(list)
                    }
                }
                // Called from both callbacks so the refresh ends whichever one fires.
                viewModel.finishRefresh()
            }
            setCompleteCallback {
                viewModel.finishRefresh()
            }
        }
    }
}
