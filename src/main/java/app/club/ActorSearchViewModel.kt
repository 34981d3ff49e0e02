package app.club

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.util3.CommentListViewModel
import app.util3.ListViewModel
import com.brivavo.boarstar.data.User

class ActorSearchViewModel : ListViewModel<User>(), CommentListViewModel<User> {
  override val emptyIconRes = ObservableField(0)
  lateinit var lifecycleOwner: LifecycleOwner
  var userId: Long = 0L
  /**
   * Starts empty, and userId starts at 0 until assigned.
   */
  var keyword = ""

  /** The performance the found actors are invited to; set by the search fragment. */
  var performanceId: Long = 0L
}
