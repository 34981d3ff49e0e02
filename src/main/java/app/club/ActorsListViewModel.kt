package app.club

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.util3.CommentListViewModel
import app.util3.ListViewModel
import com.brivavo.boarstar.data.User

/**
 * Subclasses supply the two loads (all actors, followed actors); actorId stays 0 until assigned.
 */
abstract class ActorsListViewModel : ListViewModel<User>(), CommentListViewModel<User> {
    var actorId: Long = 0L
    lateinit var lifecycleOwner: LifecycleOwner

    /** The performance the listed actors can be invited to; set by the fragment. */
    var performanceId: Long = 0L

    override val emptyIconRes = ObservableField(0)

    /** Appends the next page of actors of the district. */
    abstract fun loadMore(districtId: Long)

    /** Reloads the actors of the district from the first page. */
    abstract fun refresh(districtId: Long)
}
