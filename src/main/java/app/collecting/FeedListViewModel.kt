/*
 * Base list model for feeds. Subclasses supply loadMore and refresh, the empty icon starts as
 * resource 0, and lifecycleOwner must be set before it is read.
 */
package app.collecting

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.util3.CommentListViewModel
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Feed

abstract class FeedListViewModel : ListViewModel<Feed>(), CommentListViewModel<Feed> {

    override val emptyIconRes = ObservableField(0)

    lateinit var lifecycleOwner: LifecycleOwner
    abstract fun loadMore()
    abstract fun refresh()
}
