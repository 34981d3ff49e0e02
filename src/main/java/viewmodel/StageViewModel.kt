package viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.util3.CommentListViewModel
import app.util3.ListViewModel
import com.brivavo.boarstar.data.PerformanceAction

<<<<<<< HEAD
/**
 * Stage notices page (actor or club): the list, its refresh and load-more states, and the empty
 * view.
 */
class StageViewModel : ListViewModel<PerformanceAction>(), CommentListViewModel<PerformanceAction> {

    lateinit var lifecycleOwner: LifecycleOwner

    override val emptyIconRes = ObservableField(0)

    /** State of the refresh request (the observer writes its state codes here). */
    val refreshDistributor get() = refreshing

    /** State of the load-more request. */
    val moreDistributor get() = loadingMore

    /** A finished refresh shows the empty view when nothing came back. */
    fun finishRefresh() = isEmpty.set(items.isEmpty())
=======
/** The gig notices of the notice center (applications, invitations). */
class StageViewModel : ListViewModel<PerformanceAction>(), CommentListViewModel<PerformanceAction> {

    override val emptyIconRes = ObservableField(0)

    lateinit var lifecycleOwner: LifecycleOwner

    /** Ends a refresh: the empty view follows the items now loaded. */
    fun finishRefresh() {
        isEmpty.set(items.isEmpty())
    }
>>>>>>> main
}
