/*
 * Loads jokes matching query page by page into the inherited items list through
 * ServiceHubRepository.searchPun. refresh sends an empty cursor and replaces the items, while more
 * sends the last item's sortId and appends. lifecycleOwner must be set before either call, since
 * each call wraps it in a LifecycleDistributor.
 */
package lists

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.util3.CommentListViewModel
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.data.PunListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class PunListViewModel(val query:String):ListViewModel<Pun>(), CommentListViewModel<Pun> {

    override val emptyIconRes = ObservableField(0)

    /**
     * lateinit, so calling refresh or more before assigning it throws.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    /** First page of the jokes found for [query]; a null list keeps the old items. */
    fun refresh() {
        ServiceHubRepository.getInstance().searchPun(LifecycleDistributor(lifecycleOwner), query, "") {
            CallbackMaybeObserver<PunListResponse>(refreshing).apply {
                setSuccessCallback { response ->
                    response.jokes?.let {
                        items.clear()
                        items.addAll(it)
                    }
                    // Runs whether or not jokes was null, so the refresh state always ends after a
                    // success.
                    finishRefresh()
                }
                // A completion without a value also ends the refresh.
                setCompleteCallback { finishRefresh() }
            }
        }
    }

    /** The page after the last loaded joke. */
    fun more() {
        // If lastItem() returns null, the cursor passed is null.
        ServiceHubRepository.getInstance().searchPun(LifecycleDistributor(lifecycleOwner), query, lastItem()?.sortId) {
            CallbackMaybeObserver<PunListResponse>(loadingMore).apply {
                setSuccessCallback { response -> response.jokes?.let { items.addAll(it) } }
            }
        }
    }
}
