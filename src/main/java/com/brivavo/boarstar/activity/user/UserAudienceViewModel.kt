/*
 * Drives a profile screen for one user id. Each action starts a repository call tied to the view
 * model's lifecycle owner. Follow state lives in followCount, which is filled from the loaded
 * profile and flipped locally when toggled.
 */
package com.brivavo.boarstar.activity.user

import app.collecting.MainViewModel
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class UserAudienceViewModel(private val userId: Long): MainViewModel() {

    fun unblock(){
        val distribute = LifecycleDistributor(lifecycleOwner)
        ServiceHubRepository.getInstance().unblock(distribute, userId) { SimpleMaybeObserver() }
    }

    /**
     * Sets followCount before making the repository call, then reports the new value to the
     * callback. For example, from 0 it sets 1 and follows, and from 2 it sets 0 and unfollows.
     */
    fun toggleFollow(followed: (Int) -> Unit){
        val distribute = LifecycleDistributor(lifecycleOwner)
        // States 1 and 2 count as followed and get unfollowed
        if (followCount.get() != 1 && followCount.get() != 2){
            followCount.set(1)
            ServiceHubRepository.getInstance().follow(distribute, userId) { SimpleMaybeObserver() }
        }else{
            followCount.set(0)
            ServiceHubRepository.getInstance().unfollow(distribute, userId) { SimpleMaybeObserver() }
        }
        // Not null here because followCount was set just above.
        followed.invoke(followCount.get()!!)
    }


    fun block(){
        val distribute = LifecycleDistributor(lifecycleOwner)
        ServiceHubRepository.getInstance().block(distribute, userId) { SimpleMaybeObserver() }
    }

    fun loadProfile(){
        val distribute = LifecycleDistributor(lifecycleOwner)
        ServiceHubRepository.getInstance().profile(distribute, userId) {
            CallbackMaybeObserver<User>().apply {
                setSuccessCallback { user ->
                    this@UserAudienceViewModel.user.set(user)
                    followCount.set(user.followed)
                }
            }
        }
    }
}
