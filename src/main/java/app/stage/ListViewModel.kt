package app.stage

import androidx.lifecycle.LifecycleOwner

import com.brivavo.boarstar.data.Performance

class ListViewModel : app.util3.ListViewModel<Performance>() {

    /**
     * Must be set before any load; reading it earlier throws.
     */
    lateinit var lifecycleOwner: LifecycleOwner

}
