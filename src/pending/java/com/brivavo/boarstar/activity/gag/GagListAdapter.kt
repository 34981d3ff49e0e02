package com.brivavo.boarstar.activity.gag

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Gag
import app.databinding.DateEntryBinding
import recycler.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import util.formatDate
import app.util.TextEllipsisUtils
import util.toCalendar
import java.util.Calendar

/**
 * Binds each Gag to a date entry. The fragment supplies the inflater, the text width limit and the
 * navigation target.
 */
class GagListAdapter(
    private val color: Int,
    private val fragment: GagListFragment,
    items: ItemList<Gag> = ItemList()
) : BindingAdapter<Gag, DateEntryBinding>(items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder2<DateEntryBinding> {
        val binding: DateEntryBinding =
            DataBindingUtil.inflate(fragment.layoutInflater, R.layout.gag_item, parent, false)
        val holder = BindingViewHolder2(binding)
        // The listener keeps the holder rather than a position, so the position is read at click
        // time.
        binding.setDayListener(GagItemClickListener(fragment, holder))
        return holder
    }

    override fun bindViewHolder(binding: DateEntryBinding, item: Gag) {
        binding.gag = item
        // Dates arrive as yyyyMMdd. Calendar.MONTH counts from zero, so a March entry shows "/3".
        val calendar = item.date.toCalendar("yyyyMMdd")
        binding.txtMonth.text = "/%d".format(calendar.get(Calendar.MONTH) + 1)
        binding.txtDay.text = "%d".format(calendar.get(Calendar.DAY_OF_MONTH))
        binding.txtDayWeek.text = calendar.time.formatDate("E")
        TextEllipsisUtils.setEllipsizedText(binding.txtContent, item.content, "", color, fragment.itemWidth)
    }
}
