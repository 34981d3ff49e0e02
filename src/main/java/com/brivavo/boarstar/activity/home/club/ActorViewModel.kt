/*
 * Pages a user list from ServiceHubRepository, picking the clubs or actors call by a type string,
 * while the standard page hooks always use "actors". refresh asks for the first page and replaces
 * items, and more appends the page that follows the last item. Each call is tied to lifecycleOwner
 * and reports through refreshing or loadingMore.
 */
package com.brivavo.boarstar.activity.home.club

import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.data.UserListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.ui.member.UserListBase
import app.util3.CommentListViewModel
import androidx.databinding.ObservableField

class ActorViewModel : UserListBase(), CommentListViewModel<User> {

    /**
     * Starts at 0 and is not changed here.
     */
    override val emptyIconRes = ObservableField(0)

    override fun loadFirstPage() = refresh("actors")

    override fun loadNextPage() = more("actors")

    /** "clubs" lists the clubs, any other type the actors; selectedId is the district. */
    private fun request(type: String) =
        if (type == "clubs") ServiceHubRepository.getInstance()::clubs
        else ServiceHubRepository.getInstance()::actors

    /**
     * The next page starts from the sortId of lastItem(). A null sortId is passed through as a
     * null start.
     */
    fun more(type: String) {
        // request returns a function reference that is called with the distributor, the start
        // value, selectedId and a lambda that builds the observer.
        request(type)(
            LifecycleDistributor(lifecycleOwner),
            lastItem()?.sortId,
            selectedId
        ) {
            // A response with null users adds nothing and leaves the list as it was.
            CallbackMaybeObserver<UserListResponse>(loadingMore).also { observer ->
                observer.setSuccessCallback { items.addAll(it.users ?: return@setSuccessCallback) }
            }
        }
    }

    fun refresh(type: String) {
        request(type)(
            LifecycleDistributor(lifecycleOwner),
            null,
            selectedId
        ) {
            CallbackMaybeObserver<UserListResponse>(refreshing).also { observer ->
                observer.setSuccessCallback {
                    // Null users keep the old list, but the refresh is still finished.
                    it.users?.also { users ->
                        items.clear()
                        items.addAll(users)
                    }
                    finishRefresh()
                }
                // The refresh is also finished when the call completes without a value.
                observer.setCompleteCallback { finishRefresh() }
            }
        }
    }
}
