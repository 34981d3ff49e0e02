/*
 * Shows the mall's goods in a grid. ShoppingViewModel fetches page 1 into a list, and
 * ShoppingAdapter and ShoppingSpanSizeLookup read that list straight from the fragment's view
 * model. A pull on the refresh layout loads again. Listeners and callbacks are registered before
 * load, which passes the callbacks to send together with one more callback that reports whether
 * the list came back empty. A tap on the header opens customer service.
 */
package com.brivavo.buyinhand.activity.mall

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivavo.buyinhand.activity.CustomerServiceActivity
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.callback.ShoppingStateListener
import com.brivavo.buyinhand.callback.ViewCallback
import com.brivavo.buyinhand.callback.send
import com.brivavo.buyinhand.data.mall.Goods
import com.brivavo.buyinhand.f.d.ServiceRegistry
import me.dkzwm.widget.srl.RefreshingListenerAdapter

/** The mall's goods; [load] fetches the first page and tells the state listeners when it ends. */
class ShoppingViewModel {
    /**
     * A plain list with no change notifications, so whatever shows it has to be told to redraw
     * after a load.
     */
    val items = ArrayList<Goods>()
    private val stateListeners = ArrayList<ShoppingStateListener>()
    private val callbacks = ArrayList<ViewCallback>()

    fun addStateListener(listener: ShoppingStateListener) {
        stateListeners.add(listener)
    }

    fun addCallback(callback: ViewCallback) {
        callbacks.add(callback)
    }

    fun load() {
        // Its onFinish reports items.isEmpty() to each state listener, which is true when the page
        // held no goods.
        val finished = object : ViewCallback {
            override fun onFinish() = stateListeners.forEach { it.onLoaded(items.isEmpty()) }
        }
        // The callbacks are copied into an array when load runs, so callbacks added later miss
        // this load. A null reply or goods list leaves items empty.
        send(ServiceRegistry.getInstance().create(ApiService::class.java).goods(1), *callbacks.toTypedArray(), finished) {
            items.clear()
            items.addAll(it?.goodsList.orEmpty())
        }
    }
}

/** Goods cells: name over price. */
class ShoppingAdapter(private val fragment: ShoppingFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_2, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val goods = fragment.viewModel.items[position]
        holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text = goods.name
        holder.itemView.findViewById<TextView>(android.R.id.text2)!!.text = goods.price
    }

    override fun getItemCount() = fragment.viewModel.items.size
}

/** The last goods item of an odd count fills the whole row. */
class ShoppingSpanSizeLookup(private val fragment: ShoppingFragment, private val layoutManager: GridLayoutManager) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val count = fragment.viewModel.items.size
        // With 2 spans and 5 items, position 4 is the last one and 5 % 2 is 1, so it takes both
        // spans; with 4 items every cell takes 1.
        return if (position == count - 1 && count % layoutManager.spanCount != 0) layoutManager.spanCount else 1
    }
}

/** A pull reloads the goods. */
class ShoppingRefreshListener(private val fragment: ShoppingFragment) : RefreshingListenerAdapter() {
    /**
     * A pull reloads from page 1 and replaces the list.
     */
    override fun onRefreshing() = fragment.viewModel.load()
}

/** The mall's header opens customer service. */
class ShoppingClickListener(private val fragment: ShoppingFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.startActivity(Intent(fragment.requireContext(), CustomerServiceActivity::class.java))
    }
}
