package notices

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.util3.CommentListViewModel
import app.util3.ListViewModel
import com.brivavo.boarstar.data.NoticeThumbUp

/**
 * Like notices page: the notices, their refresh and load-more states, and the empty view.
 */
class ThumbUpViewModel : ListViewModel<NoticeThumbUp>(), CommentListViewModel<NoticeThumbUp> {

    lateinit var lifecycleOwner: LifecycleOwner

    override val emptyIconRes = ObservableField(0)

    /** State of the refresh request (the observer writes its state codes here). */
    val refreshState get() = refreshing

    /** State of the load-more request. */
    val loadMoreState get() = loadingMore

    fun lastNotice() = lastItem()
}
