package rx

import android.content.Context
import androidx.databinding.ObservableField
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The observer handed to ServiceHubRepository requests. Callers set the callbacks they need
 * (setSuccessCallback / setCompleteCallback / setErrorCallback / setSubscribeCallback, or the
 * successCallback ... fields). [state] is the caller's load-state field: a Boolean field is true
 * while the request runs; an Int field gets one of the STATE_* codes.
 */
open class CallbackMaybeObserver<T : Any> @JvmOverloads constructor(
    private val state: ObservableField<*>? = null,
    context: Context? = null
) : SimpleMaybeObserver<T>(context) {

    fun setSuccessCallback(callback: (T) -> Unit) {
        successCallback = callback
    }

    fun setCompleteCallback(callback: () -> Unit) {
        completeCallback = callback
    }

    fun setErrorCallback(callback: (Throwable) -> Unit) {
        errorCallback = callback
    }

    fun setSubscribeCallback(callback: (Disposable) -> Unit) {
        subscribeCallback = callback
    }

    override fun onSubscribe(d: Disposable) {
        mark(STATE_LOADING)
        super.onSubscribe(d)
    }

    override fun onSuccess(response: T) {
        mark(STATE_SUCCESS)
        super.onSuccess(response)
    }

    override fun onComplete() {
        mark(STATE_EMPTY)
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        mark(STATE_ERROR)
        super.onError(e)
    }

    @Suppress("UNCHECKED_CAST")
    private fun mark(code: Int) {
        val field = state as ObservableField<Any?>? ?: return
        when (field.get()) {
            is Boolean -> field.set(code == STATE_LOADING)
            is Int -> field.set(code)
        }
    }

    companion object {
        // 1 while the request runs (the progress layer shows only then); 0 is a field's value before any request.
        const val STATE_LOADING = 1
        const val STATE_SUCCESS = 4
        const val STATE_EMPTY = 2
        const val STATE_ERROR = 3
    }
}
