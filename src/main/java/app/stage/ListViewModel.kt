/*
 * Performance list model for the refresh layout binding; lifecycleOwner must be set before any
 * request uses it, which BaseRefreshListFragment does in onViewCreated.
 */
package app.stage

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.util3.CommentListViewModel

import com.brivavo.boarstar.data.Performance

class ListViewModel : app.util3.ListViewModel<Performance>(), CommentListViewModel<Performance> {

    override val emptyIconRes = ObservableField(0)


    lateinit var lifecycleOwner: LifecycleOwner

}
