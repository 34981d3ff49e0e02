package com.brivavo.buyinhand.f.e

import androidx.appcompat.app.AppCompatActivity
import com.brivavo.buyinhand.data.ApiResponse
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs a screen's request: the source is called on an io thread, its reply unwrapped by
 * MaybeConvertResponse, and the result delivered on the main thread while the screen lives.
 */
class ShareController {

    companion object {

        @JvmStatic
        fun <T> request(activity: AppCompatActivity, source: () -> Maybe<ApiResponse<T>>): Maybe<T> =
            Maybe.defer { source() }
                .flatMap(MaybeConvertResponse<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(Maybe.create<Unit> { emitter ->
                    val observer = object : androidx.lifecycle.DefaultLifecycleObserver {
                        override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                            emitter.onSuccess(Unit)
                        }
                    }
                    activity.lifecycle.addObserver(observer)
                    emitter.setCancellable { activity.runOnUiThread { activity.lifecycle.removeObserver(observer) } }
                }.subscribeOn(AndroidSchedulers.mainThread()))
    }
}
