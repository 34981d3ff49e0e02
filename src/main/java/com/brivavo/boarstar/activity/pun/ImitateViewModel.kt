/*
 * Holds one pun's details and its list of related videos, loading both through the repository with
 * requests tied to lifecycleOwner. punId must be set before detail, refresh or loadMore, because
 * each request sends it as it stands. detail stores the pun and its collected flag on the model
 * and then calls the caller's callback. refresh replaces the whole list, while loadMore appends
 * the next page after the last shown item.
 */
package com.brivavo.boarstar.activity.pun

import androidx.databinding.ObservableField
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.data.ShowListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class ImitateViewModel : ShowLandingViewModel() {
    val pun = ObservableField<Pun>()

    /**
     * True only when the loaded pun's mood.collected equals 1; a missing mood or any other value
     * gives false.
     */
    val collected = ObservableField(false)

    /**
     * Stays 0 until the caller sets it, and that value is sent with every request.
     */
    var punId = 0L

    // Builds the observer that stores a loaded pun and hands it on to the callback
    class Detail1(
        private val model: ImitateViewModel,
        private val callback: (Pun) -> Unit
    ) : () -> CallbackMaybeObserver<Pun> {
        override fun invoke(): CallbackMaybeObserver<Pun> {
            return CallbackMaybeObserver<Pun>().apply {
                setSuccessCallback {
                    // The model fields are set before callback runs, so the callback already sees
                    // the new pun and collected state.
                    model.pun.set(it)
                    model.collected.set(it.mood?.collected == 1)
                    callback(it)
                }
            }
        }
    }

    fun detail(callback: (Pun) -> Unit) {
        ServiceHubRepository.getInstance()
            .punDetail(LifecycleDistributor(lifecycleOwner), punId, Detail1(this, callback))
    }

    override fun loadMore() {
        // Passes lastShow?.sortId as the paging cursor; it is null when nothing has been shown
        // yet.
        ServiceHubRepository.getInstance().imitateVideo(
            LifecycleDistributor(lifecycleOwner),
            punId,
            lastShow?.sortId
        ) {
            CallbackMaybeObserver<ShowListResponse>(loadMoreState).apply {
                setSuccessCallback {
                    // A null videos list leaves items unchanged, and a page is appended without
                    // removing anything.
                    it.videos?.let(items::addAll)
                }
            }
        }
    }

    override fun refresh() {
        ServiceHubRepository.getInstance().imitateVideo(
            LifecycleDistributor(lifecycleOwner),
            punId,
            null
        ) {
            CallbackMaybeObserver<ShowListResponse>(refreshState).apply {
                setSuccessCallback {
                    // A null videos list keeps the old items, while an empty list clears them.
                    it.videos?.let { videos ->
                        items.clear()
                        items.addAll(videos)
                    }
                    updateEmptyState()
                }
                // Updates the empty state when the request ends another way too, not only on success.
                setCompleteCallback { updateEmptyState() }
                setErrorCallback { updateEmptyState() }
            }
        }
    }

}
