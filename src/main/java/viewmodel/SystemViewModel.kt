package viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.util3.CommentListViewModel
import app.util3.ListViewModel
import com.brivavo.boarstar.data.NoticeSystem

/** The system notices of the notice center. */
class SystemViewModel : ListViewModel<NoticeSystem>(), CommentListViewModel<NoticeSystem> {

    override val emptyIconRes = ObservableField(0)

    lateinit var lifecycleOwner: LifecycleOwner

    /** State of the refresh request (the observer writes its state codes here). */
    val refreshDistributor get() = refreshing

    /** State of the load-more request. */
    val moreDistributor get() = loadingMore
}
