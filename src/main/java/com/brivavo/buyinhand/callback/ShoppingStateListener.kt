package com.brivavo.buyinhand.callback

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.widget.CatRefreshLayout

/** The goods list's state: when a load ends the refresh stops, the list redraws and an empty list shows the empty text. */
class ShoppingStateListener(private val fragment: Fragment) {
    fun onLoaded(empty: Boolean) {
        val root = fragment.view ?: return
        root.findViewById<CatRefreshLayout>(R.id.refreshLayout)!!.refreshComplete()
        root.findViewById<RecyclerView>(R.id.recycler)!!.adapter?.notifyDataSetChanged()
        root.findViewById<View>(R.id.emptyView)!!.visibility = if (empty) View.VISIBLE else View.GONE
    }
}
