package com.brivavo.boarstar.infrastructure.rxjava

import android.content.Context
import android.content.Intent

import app.util.AppUtils

import com.brivavo.boarstar.App
import com.brivavo.boarstar.R
import com.brivavo.boarstar.infrastructure.exceptions.ApiException
import com.brivavo.boarstar.infrastructure.exceptions.AppException
import com.brivavo.boarstar.infrastructure.exceptions.NetworkException

import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Callbacks default to no-ops, so callers set only those they need. Without a context, only
 * NetworkException and a 401 give visible feedback.
 */
open class SimpleMaybeObserver<Response : Any>(val context: Context? = null) : MaybeObserver<Response> {

    @JvmField
    var successCallback: (Response) -> Unit = {}

    @JvmField
    var completeCallback: () -> Unit = {}

    @JvmField
    var subscribeCallback: (Disposable) -> Unit = {}

    @JvmField
    var errorCallback: (Throwable) -> Unit = {}

    override fun onSubscribe(d: Disposable) = subscribeCallback.invoke(d)

    override fun onSuccess(response: Response) = successCallback.invoke(response)

    override fun onComplete() = completeCallback.invoke()

    override fun onError(e: Throwable) {
        // Runs first, for every error type, before any toast or navigation.
        errorCallback.invoke(e)
        // Types not matched below reach only errorCallback.
        when (e) {
            is ApiException -> {
                // Unauthorized: send the user to the login screen, from any request (one given no
                // screen starts it from the application), once for each refused session token
                if (e.code == 401) {
                    (context ?: App.getInstance()).apply {
                        if (AppUtils.getToken(this) != refusedToken) {
                            refusedToken = AppUtils.getToken(this)
                            Intent().setClassName(this, "com.brivavo.boarstar.activity.user.login.LoginActivity").apply {
                                startActivity(addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            }
                        }
                    }
                } else context?.apply {
                    // Never null: ApiException takes a non-null String message.
                    AppUtils.showToast(this, e.message!!)
                }
            }
            is AppException -> {
                context?.apply {
                    AppUtils.showToast(this, e.resId)
                }
            }
            is NetworkException -> {
                // Uses the application instance, so this toast shows even without a context.
                AppUtils.showToast(App.getInstance(), R.string.network_error)
            }
        }
    }

    companion object {
        // The token of the session that last sent the user to log in; its later refusals open
        // nothing more.
        private var refusedToken: String? = null
    }

}
