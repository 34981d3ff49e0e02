/*
 * List model of performances whose lifecycleOwner is set by StagesListFragment before any load
 * reads it.
 */
package app.club

import androidx.lifecycle.LifecycleOwner
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Performance

class PerformanceViewModel2 : ListViewModel<Performance>() {
  lateinit var lifecycleOwner: LifecycleOwner
}
