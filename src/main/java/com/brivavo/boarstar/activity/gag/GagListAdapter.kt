/*
 * Renders each Gag into a gag_item row. The holder gets its click listener once, when it is
 * created, and bindItem fills the date parts and the ellipsized content for whichever gag the row
 * shows. The content width and color come from the owning GagListFragment.
 */
package com.brivavo.boarstar.activity.gag

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Gag
import app.databinding.DateEntryBinding
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import app.util.AppUtils
import app.util.TextEllipsisUtils
import java.util.Calendar

class GagListAdapter(
    private val color: Int,
    private val fragment: GagListFragment,
    items: ItemList<Gag> = ItemList()
) : BindingAdapter<Gag>(items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: DateEntryBinding =
            DataBindingUtil.inflate(fragment.layoutInflater, R.layout.gag_item, parent, false)
        val holder = BindingViewHolder2(binding)
        // The listener is attached here rather than in bindItem because it reads the holder's
        // position only when tapped.
        binding.setDayListener(GagItemClickListener(fragment, holder))
        return holder
    }

    override fun bindItem(binding: ViewDataBinding, item: Gag) {
        binding as DateEntryBinding
        binding.setGag(item)
        val calendar = AppUtils.parseTimestamp(item.date, "yyyyMMdd")
        // Calendar.MONTH counts from zero, so a date string for March 5 yields "/3" here and "5"
        // on the next line.
        binding.txtMonth.text = "/%d".format(calendar.get(Calendar.MONTH) + 1)
        binding.txtDay.text = "%d".format(calendar.get(Calendar.DAY_OF_MONTH))
        binding.txtDayWeek.text = AppUtils.formatDate(calendar.time, "E")
        // Uses fragment.itemWidth, which is set in the fragment's onAttach before the adapter is
        // built.
        TextEllipsisUtils.setEllipsizedText(binding.txtContent, item.content, "", color, fragment.itemWidth)
    }
}
