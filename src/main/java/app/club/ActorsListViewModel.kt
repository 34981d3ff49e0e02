package app.club

import androidx.lifecycle.LifecycleOwner
import app.util3.ListViewModel
import com.brivavo.boarstar.data.User

/**
 * Subclasses supply follow and unfollow; actorId stays 0 until assigned.
 */
abstract class ActorsListViewModel : ListViewModel<User>() {
    var actorId: Long = 0L
    lateinit var lifecycleOwner: LifecycleOwner

    abstract fun follow(userId: Long)
    abstract fun unfollow(userId: Long)
}
