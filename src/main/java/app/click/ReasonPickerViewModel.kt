/*
 * Holds a reason picker's state: a lifecycle owner that must be assigned before use, a submit load
 * state starting at success, an observable list of reasons and a remark starting empty.
 */
package app.click

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import rx.CallbackMaybeObserver
import com.brivavo.boarstar.data.Reason

class ReasonPickerViewModel : ViewModel() {

    lateinit var lifecycleOwner: LifecycleOwner

    /** Load state of the submit request (CallbackMaybeObserver.STATE_* codes). */
    @JvmField
    val observableField = ObservableField(CallbackMaybeObserver.STATE_SUCCESS)

    val reasons = ObservableArrayList<Reason>()

    val remark = ObservableField("")

}
