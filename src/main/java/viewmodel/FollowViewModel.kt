package viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.util3.CommentListViewModel
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Feed

/** The follow feed of the index tab: videos and jokes of the followed users. */
class FollowViewModel : ListViewModel<Feed>(), CommentListViewModel<Feed> {

    override val emptyIconRes = ObservableField(0)

    /** Shown instead of the list while logged out. */
    val loginVisible = ObservableField(false)

    lateinit var lifecycleOwner: LifecycleOwner
}
