package notice

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.util3.CommentListViewModel
import app.util3.ListViewModel
import com.brivavo.boarstar.data.NoticeComment

/**
 * Comment notices page: the comments, their refresh and load-more states, and the empty view.
 */
class CommentViewModel : ListViewModel<NoticeComment>(), CommentListViewModel<NoticeComment> {

    lateinit var lifecycleOwner: LifecycleOwner

    override val emptyIconRes = ObservableField(0)

    val comments get() = items

    /** State of the refresh request (the observer writes its state codes here). */
    val refreshSource get() = refreshing

    /** State of the load-more request. */
    val moreSource get() = loadingMore

    fun lastComment() = lastItem()
}
