package app.stage

import androidx.lifecycle.LifecycleOwner
import app.util3.BaseListViewModel
import com.brivavo.boarstar.data.Performance

class ListViewModel : BaseListViewModel<Performance>() {

    /**
     * Must be set before any load; reading it earlier throws.
     */
    lateinit var lifecycleOwner: LifecycleOwner

}
