package app.click

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import rx.CallbackMaybeObserver

/**
 * Hold lifecycle owner.
 */
class LifecycleHolderViewModel : ViewModel() {

    /**
     * Must be assigned before first read, or lateinit access throws.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    /** Load state of the submit request (CallbackMaybeObserver.STATE_* codes). */
    @JvmField
    val observableField = ObservableField(CallbackMaybeObserver.STATE_SUCCESS)

}
