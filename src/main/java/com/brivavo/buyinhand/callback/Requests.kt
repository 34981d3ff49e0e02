package com.brivavo.buyinhand.callback

import com.brivavo.buyinhand.data.ApiResponse
import com.brivavo.buyinhand.f.e.MaybeConvertResponse
import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Runs a BuyInHand request off the main thread. [done] gets the reply's data, null for a reply
 * without data; the callbacks hear its start, success, failure and end on the main thread.
 */
fun <T : Any> send(source: Maybe<ApiResponse<T>>, vararg callbacks: ViewCallback, done: (T?) -> Unit) {
    source.flatMap(MaybeConvertResponse<T>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : MaybeObserver<T> {
            override fun onSubscribe(d: Disposable) = callbacks.forEach { it.onSubscribe(d); it.onStart() }

            override fun onSuccess(t: T) = finish(t)

            override fun onComplete() = finish(null)

            override fun onError(e: Throwable) = callbacks.forEach { it.onError(e); it.onFinish() }

            private fun finish(data: T?) {
                done(data)
                callbacks.forEach { it.onSuccess(data ?: Unit); it.onFinish() }
            }
        })
}
