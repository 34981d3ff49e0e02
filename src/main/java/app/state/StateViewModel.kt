/*
 * Holds an observable count and loading flag for data binding.
 */
package app.state

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

class StateViewModel:ViewModel() {
    @JvmField val count=ObservableField(0)
    @JvmField val loading=ObservableField(false)
}
