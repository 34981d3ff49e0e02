package com.brivavo.buyinhand.activity

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.lifecycle.ViewModel
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.callback.ViewCallback
import com.brivavo.buyinhand.data.ApiResponse
import com.brivavo.buyinhand.data.Version
import com.brivavo.buyinhand.f.d.ServiceRegistry
import com.brivavo.buyinhand.f.e.MaybeConvertResponse
import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The home screen's state: tab visibility, the upload progress of a note, and the two requests,
 * the release check (load) and the logged-in user's profile (reload).
 */
class HomeViewModel : ViewModel() {

    /** Told about the latest release; the screen compares it with the installed one. */
    interface Callback {
        fun onVersion(version: Version)
    }

    val centerVisible = ObservableBoolean(false)
    val hunterVisibility = ObservableInt(0)
    val uploadProgress = ObservableInt(0)
    val uploading = ObservableBoolean(false)
    val hunterUserId = ObservableLong(0)

    private val callbacks = ArrayList<ViewCallback>()
    private val viewModelCallbacks = ArrayList<Callback>()
    private val disposables = CompositeDisposable()
    private val api = ServiceRegistry.getInstance().create(ApiService::class.java)

    fun addCallback(callback: ViewCallback) {
        callbacks.add(callback)
    }

    fun addViewModelCallback(callback: Callback) {
        viewModelCallbacks.add(callback)
    }

    /** Drops the callbacks of a destroyed screen; the recreated one adds its own. */
    fun clearCallbacks() {
        callbacks.clear()
        viewModelCallbacks.clear()
    }

    /** Asks for the latest release. */
    fun load() {
        request(api.version()) { response ->
            val version = response.version ?: return@request
            viewModelCallbacks.forEach { it.onVersion(version) }
        }
    }

    /** Reloads the logged-in user's profile; the data goes to the added callbacks. */
    fun reload() {
        request(api.user()) { response -> response.user?.let { user -> callbacks.forEach { it.onSuccess(user) } } }
    }

    private fun <T : Any> request(source: Maybe<ApiResponse<T>>, success: (T) -> Unit) {
        source.flatMap(MaybeConvertResponse<T>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MaybeObserver<T> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                    callbacks.forEach { it.onSubscribe(d) }
                    callbacks.forEach { it.onStart() }
                }

                override fun onSuccess(t: T) {
                    success(t)
                    callbacks.forEach { it.onFinish() }
                }

                override fun onError(e: Throwable) {
                    callbacks.forEach { it.onError(e) }
                    callbacks.forEach { it.onFinish() }
                }

                override fun onComplete() {
                    callbacks.forEach { it.onFinish() }
                }
            })
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        /** Compares dotted version names part by part: "1.10.0" is newer than "1.9.2". */
        fun isNewer(remote: String, installed: String): Boolean {
            val a = remote.split('.').map { it.toIntOrNull() ?: 0 }
            val b = installed.split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(a.size, b.size)) {
                val x = a.getOrElse(i) { 0 }
                val y = b.getOrElse(i) { 0 }
                if (x != y) return x > y
            }
            return false
        }
    }
}
