/*
 * Show list for query, with list and comment behaviour from its supertypes. lifecycleOwner must be
 * set before use.
 */
package lists

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.util3.CommentListViewModel
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Show

class ShowListViewModel(val query:String):ListViewModel<Show>(), CommentListViewModel<Show> {

    override val emptyIconRes = ObservableField(0)

    lateinit var lifecycleOwner: LifecycleOwner
}
