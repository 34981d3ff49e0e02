/*
 * Three ViewCallback delegates, each taking one part of a request run by send: a loading dialog
 * from onStart to onFinish, a failure shown as a message or as the login screen, and subscriptions
 * disposed when the host is destroyed. They share no state; a caller passes whichever ones it
 * needs to send.
 */
package com.brivavo.buyinhand.callback

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.brivavo.boarstar.infrastructure.exceptions.ApiException
import com.brivavo.buyinhand.activity.LoginActivity
import com.brivavo.buyinhand.activity.base.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Shows the host's loading dialog while a request runs. */
class LandingPageViewModelFactory(private val activity: Activity) : ViewCallback {
    override fun onStart() {
        (activity as? BaseActivity)?.showLoading()
    }

    /**
     * send calls this after a success, an empty reply or a failure, so the dialog closes in each
     * case.
     */
    override fun onFinish() {
        (activity as? BaseActivity)?.onDismiss()
    }
}

/** Shows a failed request's message; a lapsed login (401) opens the login screen. */
class CustomerServiceViewModel private constructor(private val activity: () -> Activity?) : ViewCallback {
    constructor(activity: Activity) : this({ activity })
    /**
     * The host is read only when an error arrives, so a fragment detached by then gives null and
     * the error is dropped.
     */
    constructor(fragment: Fragment) : this({ fragment.activity })

    override fun onError(e: Throwable) {
        val host = activity() ?: return
        // Any other failure, such as code 500 or a network error, falls through to the message.
        if (e is ApiException && e.code == 401 && host is FragmentActivity) {
            host.startActivity(Intent(host, LoginActivity::class.java))
            return
        }
        if (host is BaseActivity) host.showError(e.message)
    }
}

/** Keeps a view model's requests to the host's life: they are disposed when it is destroyed. */
class CategoryPresenter(activity: FragmentActivity) : ViewCallback {
    private val disposables = CompositeDisposable()

    init {
        attachLifecycle(activity)
    }

    /**
     * clear keeps the set open for later adds; ON_DESTROY of any observed owner disposes
     * everything collected so far.
     */
    fun attachLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposables.clear()
        })
    }

    override fun onSubscribe(d: Disposable) {
        disposables.add(d)
    }
}
