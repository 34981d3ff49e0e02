package com.brivavo.buyinhand.callback

import io.reactivex.disposables.Disposable

/**
 * The view side of a BuyInHand view model's request: the view model calls each added delegate,
 * and each one takes the part it handles (loading, errors, login, data).
 */
interface ViewCallback {
    fun onSubscribe(d: Disposable) {}
    fun onStart() {}
    fun onSuccess(data: Any) {}
    fun onError(e: Throwable) {}
    fun onFinish() {}
}
