package app.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.brivavo.boarstar.data.Performance

/**
 * The performance a landing screen shows; the bindings read [performance] and the screens set it
 * when the performance is loaded.
 */
open class PerformanceViewModel : ViewModel() {

    val performance = ObservableField<Performance>()
}
