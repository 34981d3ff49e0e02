@file:JvmName("RefreshLayoutHelper")

package com.brivavo.buyinhand.util.ext

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivavo.buyinhand.widget.CatRefreshLayout

/** The lists' refresh defaults; [loadMore] lets a pull at the end load the next page, [pinContent] keeps the list still while the header shows. */
fun CatRefreshLayout.setup(loadMore: Boolean = false, pinContent: Boolean = false) {
    applyRefreshDefaults(1.5f)
    setDisableLoadMore(!loadMore)
    setEnablePinContentView(pinContent)
}

/** A two-column grid of fixed size; callers set the adapter and may set a span lookup. */
fun RecyclerView.setupGridLayout() {
    layoutManager = GridLayoutManager(context, 2)
    setHasFixedSize(true)
}

/** [dp] in pixels of this context's display. */
fun Context.dpToPx(dp: Float): Float = dpToPx(this, dp)
