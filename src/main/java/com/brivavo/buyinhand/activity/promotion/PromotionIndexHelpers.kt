/*
 * Supplies the pieces IndexFragment wires into its promotions list: the view model, its factory,
 * the row adapter and the listeners. A filter change and a pull-to-refresh both call loadData on
 * the fragment's view model, and retry restarts the refresh, which leads back to loadData. Results
 * land in the shared ListHolder that PromotionAdapter draws from, and the UrlValidator callback is
 * told to show them.
 */
package com.brivavo.buyinhand.activity.promotion

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.brivavo.buyinhand.activity.adapter.BaseRecyclerAdapter
import com.brivavo.buyinhand.activity.adapter.ListHolder
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.callback.send
import com.brivavo.buyinhand.data.Promotion
import com.brivavo.buyinhand.databinding.PromotionItemBinding
import com.brivavo.buyinhand.f.d.ServiceRegistry
import com.brivavo.buyinhand.helper.UrlValidator
import me.dkzwm.widget.srl.RefreshingListenerAdapter

/** The promotions list; [loadPromotion] switches it to the list at a given address. */
class PromotionViewModel {
    private val api = ServiceRegistry.getInstance().create(ApiService::class.java)
    val items = ListHolder<Promotion>()
    /**
     * Must be set before loadData; while it is null, loadData returns without sending anything.
     */
    var callback: UrlValidator? = null
    /**
     * Empty means the default first page. Once loadPromotion sets an address, every later reload,
     * refresh or filter change requests that address.
     */
    private var url = ""

    fun loadData() {
        val callback = callback ?: return
        send(if (url.isEmpty()) api.promotions(1) else api.promotionsAt(url), callback) {
            // Cleared and refilled in place so the adapter, which holds the same ListHolder, sees
            // the new rows; a null reply leaves the list empty.
            items.clear()
            items.addAll(it?.list?.promotions.orEmpty())
            callback.show(items)
        }
    }

    fun loadPromotion(url: String) {
        this.url = url
        loadData()
    }
}

/**
 * Ignores the fragment it is given and returns a new, empty view model each time it is invoked.
 */
class ViewModelInitializer(private val fragment: IndexFragment) : () -> PromotionViewModel {
    override fun invoke() = PromotionViewModel()
}

/** Promotion rows; a tap opens the promotion. */
class PromotionAdapter(private val fragment: IndexFragment, list: ListHolder<Promotion>) :
    BaseRecyclerAdapter<Promotion, PromotionItemBinding>(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        recycler.BindingViewHolder2(PromotionItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun bindItem(binding: ViewDataBinding, item: Promotion) {
        val row = binding as PromotionItemBinding
        row.setPromotion(item)
        row.root.setOnClickListener {
            // The promotion is passed as the intent's data, as a relative URI with an id query,
            // for example ?id=42.
            fragment.startActivity(Intent(fragment.requireContext(), DisplayActivity::class.java).setData(Uri.parse("?id=${item.id}")))
        }
    }
}

/** A change of filter reloads the list. */
class FilterCheckedListener(private val fragment: IndexFragment) : RadioGroup.OnCheckedChangeListener {
    /**
     * The checked id is not read; the reload uses the view model's current address.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) = IndexFragment.`access$getViewModel`(fragment).loadData()
}

class BackClickListener(private val fragment: IndexFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.requireActivity().onBackPressed()
}

class RefreshListener(private val fragment: IndexFragment) : RefreshingListenerAdapter() {
    override fun onRefreshing() = IndexFragment.`access$getViewModel`(fragment).loadData()
}

/** Retry starts the refresh again. */
class RetryClickListener(private val fragment: IndexFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Goes through the refresh layout so the indicator shows and RefreshListener does the
        // reload.
        IndexFragment.`access$getBinding$p`(fragment).refreshLayout.autoRefresh()
    }
}
