/*
 * Loads pages of puns into the shared items list, using the hottest feed for type 0 and the latest
 * feed for any other type. refresh fetches from the start with no cursor and replaces the items.
 * more fetches after the last loaded pun's sortId and appends. Both need owner set first, because
 * each call builds a LifecycleDistributor from it.
 */
package com.brivavo.boarstar.activity.home.offstage

import androidx.lifecycle.LifecycleOwner
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.data.PunListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.util3.ListViewModel

class PunLibraryViewModel : ListViewModel<Pun>() {
    lateinit var owner: LifecycleOwner

    fun more(type: Int) {
        val callback = loadingMore
        val observer = CallbackMaybeObserver<PunListResponse>(callback)
        observer.successCallback = { response ->
            response.jokes?.let {
                items.addAll(it)
            }
        }
        val distributor = LifecycleDistributor(owner)
        // When there is no last item, sortId is null, which is the same cursor refresh sends.
        val pun = lastItem()
        val sortId = pun?.sortId
        if (type == 0) {
            ServiceHubRepository.getInstance().punHottest(distributor, sortId) {
                observer
            }
        } else {
            ServiceHubRepository.getInstance().punLatest(distributor, sortId) {
                observer
            }
        }
    }

    fun refresh(type: Int) {
        val callback = refreshing
        val observer = CallbackMaybeObserver<PunListResponse>(callback)
        observer.successCallback = { response ->
            response.jokes?.let {
                // Items are cleared only when the response carries jokes, so a null jokes list
                // keeps the old items.
                items.clear()
                items.addAll(it)
            }
            onRefreshFinished()
        }
        // Success, completion without a value and error each end the refresh by updating isEmpty.
        observer.completeCallback = {
            onRefreshFinished()
        }
        observer.setErrorCallback {
            onRefreshFinished()
        }
        val distributor = LifecycleDistributor(owner)
        if (type == 0) {
            ServiceHubRepository.getInstance().punHottest(distributor, null) {
                observer
            }
        } else {
            ServiceHubRepository.getInstance().punLatest(distributor, null) {
                observer
            }
        }
    }

    /** Ends a refresh: the empty view follows the items now loaded. */
    private fun onRefreshFinished() {
        isEmpty.set(items.isEmpty())
    }
}
