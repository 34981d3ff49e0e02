/*
 * Base for paged user lists; selectedId starts at -1, and lifecycleOwner must be assigned before
 * it is read.
 */
package app.ui.member

import androidx.lifecycle.LifecycleOwner
import app.util3.ListViewModel
import com.brivavo.boarstar.data.User

abstract class UserListBase:ListViewModel<User>(){
    var selectedId: Long = -1L
    lateinit var lifecycleOwner: LifecycleOwner
    abstract fun loadFirstPage()
    abstract fun loadNextPage()
}
