/*
 * Pages the club list from ServiceHubRepository.clubs, passing selectedId as offset. loadFirstPage
 * starts from a null beginUid and replaces items, and loadNextPage appends the page after the last
 * item. Each call is tied to lifecycleOwner and reports through refreshing or loadingMore.
 */
package com.brivavo.boarstar.activity.home.club

import com.brivavo.boarstar.data.UserListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.ui.member.UserListBase

class ClubViewModel : UserListBase() {
    /**
     * The next page starts from the sortId of lastItem(). A null sortId is passed through as a
     * null start.
     */
    override fun loadNextPage() {
        ServiceHubRepository.getInstance().clubs(
            distribute = LifecycleDistributor(lifecycleOwner),
            beginUid = lastItem()?.sortId,
            offset = selectedId
        ) {
            // Null users in the response leave items unchanged.
            CallbackMaybeObserver<UserListResponse>(loadingMore).also { observer ->
                observer.setSuccessCallback { items.addAll(it.users ?: return@setSuccessCallback) }
            }
        }
    }

    override fun loadFirstPage() {
        ServiceHubRepository.getInstance().clubs(
            distribute = LifecycleDistributor(lifecycleOwner),
            beginUid = null,
            offset = selectedId
        ) {
            CallbackMaybeObserver<UserListResponse>(refreshing).also { observer ->
                observer.setSuccessCallback {
                    // Null users keep the old list, but finishRefresh still runs.
                    it.users?.also { users ->
                        items.clear()
                        items.addAll(users)
                    }
                    finishRefresh()
                }
                // A completion without a value also ends the refresh.
                observer.setCompleteCallback { finishRefresh() }
            }
        }
    }
}
