package rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.rx.LoadCallback
import autodispose2.AutoDispose
import autodispose2.AutoDisposeConverter
import autodispose2.ScopeProvider
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

/**
 * Binds requests to an owner's lifecycle: they are disposed at [event] (or the owner's matching
 * end event when null), retried [retryCount] times, and reported to [loadCallback].
 */
class LifecycleDistributor @JvmOverloads constructor(
    val owner: LifecycleOwner,
    val loadCallback: LoadCallback? = null,
    private val retryCount: Int = 1,
    private val event: Lifecycle.Event? = null,
    private val scopeProvider: ScopeProvider? = null
) {

    fun retryConfig(): Int = retryCount

    fun <T : Any> converter(): AutoDisposeConverter<T> = AutoDispose.autoDisposable(
        scopeProvider ?: if (event == null) AndroidLifecycleScopeProvider.from(owner)
        else AndroidLifecycleScopeProvider.from(owner, event)
    )
}
