package app.click

import androidx.databinding.ObservableField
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

    /** Load state of the request the screen sends (CallbackMaybeObserver's state codes). */
    @JvmField
    val observableField = ObservableField(0)

}
