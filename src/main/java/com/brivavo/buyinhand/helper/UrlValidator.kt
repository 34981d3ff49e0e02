package com.brivavo.buyinhand.helper

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapter
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.callback.CustomerServiceViewModel
import com.brivavo.buyinhand.callback.ViewCallback
import com.brivavo.buyinhand.data.Promotion
import me.dkzwm.widget.srl.SmoothRefreshLayout

/**
 * The promotion list's view of a load: the rows go into the fragment's list, a failure shows its
 * message and the retry button, and the end stops the refresh.
 */
class UrlValidator(private val fragment: Fragment) : ViewCallback {
    private val errors = CustomerServiceViewModel(fragment)

    @Suppress("UNCHECKED_CAST")
    fun show(rows: List<Promotion>) {
        val view = fragment.view ?: return
        (view.findViewById<RecyclerView>(R.id.recycler)!!.adapter as? BindingAdapter<Promotion>)?.submitList(rows)
        view.findViewById<View>(R.id.retryButton)!!.visibility = View.GONE
    }

    override fun onError(e: Throwable) {
        errors.onError(e)
        fragment.view?.findViewById<View>(R.id.retryButton)?.visibility = View.VISIBLE
    }

    override fun onFinish() {
        fragment.view?.findViewById<SmoothRefreshLayout>(R.id.refreshLayout)?.refreshComplete()
    }
}
