package app.state

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

/**
 * Observable fields let bound layouts react to count and loading changes.
 */
class StateViewModel:ViewModel() {
    val count=ObservableField(0)
    val loading=ObservableField(false)
}
