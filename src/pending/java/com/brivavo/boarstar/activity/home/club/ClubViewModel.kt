package com.brivavo.boarstar.activity.home.club

import com.brivavo.boarstar.data.UserListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import observer.CallbackMaybeObserver
import observer.LifecycleDistributor
import app.ui.member.UserListBase

class ClubViewModel : UserListBase() {
    /**
     * The next page starts from the sortId of currentUser(). A null sortId is passed through as a
     * null start.
     */
    override fun more() {
        ServiceHubRepository.getInstance().clubs(
            disposing = LifecycleDistributor(lifecycleOwner),
            startId = currentUser()?.sortId,
            categoryId = selectedId
        ) {
            // A null users list leaves items unchanged, and each page appends.
            CallbackMaybeObserver<UserListResponse>(loadingMore).also { observer ->
                observer.setSuccessCallback { items.addAll(it.users ?: return@setSuccessCallback) }
            }
        }
    }

    override fun refresh() {
        // Refresh always starts from a null startId and replaces the list.
        ServiceHubRepository.getInstance().clubs(
            disposing = LifecycleDistributor(lifecycleOwner),
            startId = null,
            categoryId = selectedId
        ) {
            CallbackMaybeObserver<UserListResponse>(refreshing).also { observer ->
                observer.setSuccessCallback {
                    // Items are cleared only when users is non-null, so a null list keeps the old
                    // entries. finishLoading also runs on complete, covering an empty result.
                    it.users?.also { users ->
                        items.clear()
                        items.addAll(users)
                    }
                    finishLoading()
                }
                observer.setCompleteCallback { finishLoading() }
            }
        }
    }
}
