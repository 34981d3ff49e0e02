/*
 * Binds puns to rows of the pun library list. Each new view holder inflates the pun_item layout
 * with its own PunItemActions handler, and binding a row only sets the pun on it. Taps therefore
 * reach the fragment and this adapter through that handler.
 */
package com.brivavo.boarstar.activity.home.offstage

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Pun
import app.databinding.PunBinding2
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList

class PunListAdapter(
    private val fragment: PunLibraryFragment,
    itemList: ItemList<Pun>
) : BindingAdapter<Pun>(itemList) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = DataBindingUtil.inflate<ViewDataBinding>(fragment.layoutInflater, R.layout.pun_item, parent, false)
        item as PunBinding2
        // The handler is made once per view holder and reused across binds; each tap passes in the
        // pun to act on.
        item.setHandler(PunItemActions(fragment, this))
        return BindingViewHolder2(item)
    }

    override fun bindItem(binding: ViewDataBinding, item: Pun) {
        binding as PunBinding2
        binding.setPun(item)
    }
}
