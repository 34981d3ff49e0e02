package com.brivavo.buyinhand.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapter
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.callback.CustomerServiceViewModel
import com.brivavo.buyinhand.callback.ViewCallback
import io.reactivex.disposables.Disposable
import me.dkzwm.widget.srl.SmoothRefreshLayout

/**
 * A view model's hold on its fragment: a request ends with the fragment's view, its error is shown
 * by the activity, its end stops the refresh, and [show] puts the rows into the fragment's list.
 */
class FragmentHost(private val fragment: Fragment) : ViewCallback {
    private val errors = CustomerServiceViewModel(fragment)

    override fun onSubscribe(d: Disposable) {
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) d.dispose()
        })
    }

    override fun onError(e: Throwable) = errors.onError(e)

    override fun onFinish() {
        fragment.view?.findViewById<SmoothRefreshLayout>(R.id.refreshLayout)?.refreshComplete()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> show(rows: List<T>) {
        (fragment.view?.findViewById<RecyclerView>(R.id.recycler)?.adapter as? BindingAdapter<T>)?.submitList(rows)
    }
}
