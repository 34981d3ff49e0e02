/*
 * Holds the state and actions shared by the show landing screens: an observable show list with
 * empty-state fields for binding, status fields for refresh and load-more, and calls through
 * ServiceHubRepository. Those calls delete a show, set or revoke a standpoint on it, or publish a
 * comment. Subclasses fill items by implementing refresh and loadMore. Every network call builds a
 * LifecycleDistributor from lifecycleOwner, so it must be assigned before any of them run.
 */
package com.brivavo.boarstar.activity.pun

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.Show
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.util3.CommentListViewModel
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

abstract class ShowLandingViewModel : ViewModel(), CommentListViewModel<Show> {

    val empty = ObservableField(false)
    override val items = ObservableArrayList<Show>()
    /**
     * Returns the same list instance as items, so changes made through either one show in both.
     */
    fun itemsList(): ObservableArrayList<Show> {
        return items
    }

    override val emptyTextRes = ObservableField(R.string.empty_content)
    fun emptyTextField(): ObservableField<Int> {
        return emptyTextRes
    }

    override val emptyIconRes = ObservableField(R.drawable.ic_empty_content)
    fun emptyImageField(): ObservableField<Int> {
        return emptyIconRes
    }

    /**
     * Backed by the same field as empty; only updateEmptyState keeps it in step with items.
     */
    override val isEmpty: ObservableField<Boolean>
        get() = empty

    override val emptyTextColor = ObservableField(0)
    override val primaryColor = ObservableField(0)
    override val accentColor = ObservableField(0)

    val refreshState: ObservableField<Int> = ObservableField(-1)
    val loadMoreState: ObservableField<Int> = ObservableField(-1)

    val extra = HashMap<String, Any>()

    fun updateEmptyState() {
        empty.set(items.isEmpty())
    }

    abstract fun refresh()
    abstract fun loadMore()

    /**
     * callback runs both when the delete emits a value and when it completes without one.
     */
    fun deleteShow(showId: Long, callback: () -> Unit) {
        val distributor = LifecycleDistributor(lifecycleOwner)
        ServiceHubRepository.getInstance()
            .deleteContent(distributor, "video", showId) {
                CallbackMaybeObserver<Empty>()
                    .apply {
                        setSuccessCallback { callback() }
                        setCompleteCallback { callback() }
                    }
            }
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Paging anchor: with three items this is items[2], and it is null for an empty list.
     */
    val lastShow: Show?
        get() = if (items.isEmpty()) null else items[items.size - 1]

    fun reportShow(showId: Long, reason: String) {
        val distributor = LifecycleDistributor(lifecycleOwner)
        val serviceHub = ServiceHubRepository.getInstance()
        serviceHub.revokeShowStandpoint(distributor, showId, reason)
    }

    fun addMood(showId: Long, type: String) {
        val distributor = LifecycleDistributor(lifecycleOwner)
        val serviceHub = ServiceHubRepository.getInstance()
        serviceHub.showStandpoint(distributor, showId, type)
    }

    /**
     * done runs only on success; ShowLandingViewModelPublishObserver() hands back a fresh observer
     * each call.
     */
    fun publishShowComment(content: String, showId: Long, replyId: Long?, done: () -> Unit) {
        val distributor = LifecycleDistributor(lifecycleOwner)
        ServiceHubRepository.getInstance()
            .publishShowComment(distributor, content, showId, replyId) { ShowLandingViewModelPublishObserver().also { it.setSuccessCallback { done() } } }
    }
}
