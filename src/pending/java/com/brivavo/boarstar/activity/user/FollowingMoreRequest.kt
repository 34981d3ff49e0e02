package com.brivavo.boarstar.activity.user

import com.brivavo.boarstar.data.UserListResponse
import rx.CallbackMaybeObserver
import viewmodel.FollowingViewModel

class FollowingMoreRequest(
    val viewModel: FollowingViewModel
) : () -> Any {

    /**
     * Builds a fresh observer per call; results append to items, and a null list adds nothing.
     */
    override fun invoke(): Any {
        return CallbackMaybeObserver<UserListResponse>(
            viewModel.loadingMore
        ).apply {
            setSuccessCallback {
                it.users?.also { list ->
                    viewModel.items.addAll(list)
                }
            }
        }
    }
}
