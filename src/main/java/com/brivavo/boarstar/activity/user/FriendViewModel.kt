/*
 * Abstract base for user-list view models that adds follow and unfollow requests. Each request is
 * sent through the shared repository with a LifecycleDistributor built from lifecycleOwner.
 */
package com.brivavo.boarstar.activity.user

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.util3.CommentListViewModel
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Follow
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository

abstract class FriendViewModel : ListViewModel<User>(), CommentListViewModel<User> {

    override val emptyIconRes = ObservableField(0)

    /**
     * Must be assigned before follow or unfollow is called, or reading this lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    fun follow(id: Long) {
        val callback = LifecycleDistributor(lifecycleOwner)
        // A new observer is made for each request and no callbacks are set on it, so the result
        // does not change this model's list.
        ServiceHubRepository.getInstance().follow(callback, id) { CallbackMaybeObserver<Follow>() }
    }

    fun unfollow(id: Long) {
        val callback = LifecycleDistributor(lifecycleOwner)
        ServiceHubRepository.getInstance().unfollow(callback, id) { CallbackMaybeObserver<Follow>() }
    }
}
