package app.collecting

import androidx.lifecycle.LifecycleOwner
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Feed

abstract class FeedListViewModel : ListViewModel<Feed?>() {
    /**
     * lateinit: must be assigned before first read, or it throws.
     */
    lateinit var lifecycleOwner: LifecycleOwner
    abstract fun load()
    abstract fun refresh()
}
