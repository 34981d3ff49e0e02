/*
 * Profile state: a lifecycle owner set before use, a follow count starting at 0, and an optional
 * user.
 */
package app.collecting

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.brivavo.boarstar.data.User

open class MainViewModel {
    lateinit var lifecycleOwner: LifecycleOwner
    val followCount = ObservableField<Int>(0)
    val user = ObservableField<User?>()
}
