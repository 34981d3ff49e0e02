package app.club

import androidx.lifecycle.LifecycleOwner
import app.util3.ListViewModel
import com.brivavo.boarstar.data.User

class ActorSearchViewModel : ListViewModel<User>() {
  lateinit var lifecycleOwner: LifecycleOwner
  var userId: Long = 0L
  /**
   * Starts empty, and userId starts at 0 until assigned.
   */
  var keyword = ""
}
