package app.collecting

import androidx.lifecycle.LifecycleOwner
import app.util3.ListViewModel
import com.brivavo.boarstar.data.User

class AgainstViewModel : ListViewModel<User?>() {
    /**
     * lateinit: reading it before assignment throws.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    /** After the items changed: the empty view follows what is left. */
    fun notifyItemsChanged() {
        isEmpty.set(items.isEmpty())
    }
}
