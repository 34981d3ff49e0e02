package app.click

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

/**
 * Hold lifecycle owner.
 */
class LifecycleHolderViewModel : ViewModel() {

    /**
     * Must be assigned before first read, or lateinit access throws.
     */
    lateinit var lifecycleOwner: LifecycleOwner

}
