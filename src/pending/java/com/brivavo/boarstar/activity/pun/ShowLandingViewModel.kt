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
import reactive.CallbackMaybeObserver
import reactive.LifecycleDistributor

/**
 * Shared list and empty-state fields for landing screens; subclasses decide how refresh and more
 * load pages.
 */
abstract class ShowLandingViewModel : ViewModel(), CommentListViewModel<Show> {

    val empty = ObservableField(false)
    val items = ObservableArrayList<Show>()
    override fun itemsList(): ObservableArrayList<Show> {
        return items
    }

    val emptyTextRes = ObservableField(R.string.empty_content)
    override fun emptyTextField(): ObservableField<Int> {
        return emptyTextRes
    }

    val emptyImageRes = ObservableField(R.drawable.ic_empty_content)
    override fun emptyImageField(): ObservableField<Int> {
        return emptyImageRes
    }

    override val isEmpty: ObservableField<Boolean>
        get() = empty
    /**
     * Both positions start at -1 until set.
     */
    override val currentPosition: ObservableField<Int> = ObservableField(-1)
    override val previousPosition: ObservableField<Int> = ObservableField(-1)

    val extra = HashMap<String, Any>()

    /**
     * Call after changing items so the empty flag matches the list.
     */
    fun updateEmptyState() {
        empty.set(items.isEmpty())
    }

    abstract fun refresh()
    abstract fun more()

    /**
     * The callback runs on success or on completion with no value, so callers proceed either way.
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
     * Must be assigned before any method that builds a LifecycleDistributor, or access throws.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Null on an empty list, which makes more() page like a fresh load.
     */
    fun getLastShow() = if (items.isEmpty()) null else items[items.size - 1]

    fun reportShow(showId: Long, reason: String) {
        val distributor = LifecycleDistributor(lifecycleOwner)
        val serviceHub = ServiceHubRepository.getInstance()
        serviceHub.revokeShowStandpoint(distributor, showId, reason)
    }

    fun publishShowComment(showId: Long, content: String) {
        val distributor = LifecycleDistributor(lifecycleOwner)
        val serviceHub = ServiceHubRepository.getInstance()
        serviceHub.showStandpoint(distributor, showId, content)
    }
}
