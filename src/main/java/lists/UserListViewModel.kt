package lists

import androidx.lifecycle.LifecycleOwner
import app.util3.ListViewModel
import com.brivavo.boarstar.data.User

class UserListViewModel(val query:String):ListViewModel<User>() {

    /**
     * This must be assigned before it is read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lifecycleOwner: LifecycleOwner
}
