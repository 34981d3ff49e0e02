package lists

import androidx.lifecycle.LifecycleOwner
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Pun

class PunListViewModel(val query:String):ListViewModel<Pun>() {

    /**
     * This must be assigned before it is read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lifecycleOwner: LifecycleOwner
}
