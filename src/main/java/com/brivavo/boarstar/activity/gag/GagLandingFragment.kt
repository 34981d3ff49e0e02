/*
 * Shows gags as a list that snaps one item at a time and opens at the position given by the index
 * navigation argument. The layout is bound to a FeedViewModel taken from the activity. Each item
 * binds its Gag, splits the date into month, day and weekday text, and gives its share button an
 * ItemClickListener that holds that item. The back arrow is handled by ClickDispatcher.
 */
package com.brivavo.boarstar.activity.gag

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import app.click.BaseFragment
import app.click.ItemClickListener
import app.clicks.ClickDispatcher
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Gag
import app.databinding.GagShareBinding
import app.databinding.ToolbarListBinding
import app.feed.GagLandingFragmentArgs
import app.feed.FeedViewModel
import app.util.AppUtils
import java.util.Calendar

class GagLandingFragment : BaseFragment() {

    /**
     * Read in onViewCreated for the starting scroll position.
     */
    private val args by navArgs<GagLandingFragmentArgs>()
    /**
     * Scoped to the activity, so the same FeedViewModel instance is shared with other fragments of
     * that activity.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[FeedViewModel::class.java] }
    /**
     * Set in onCreateView and used in onViewCreated.
     */
    private lateinit var binding: ToolbarListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<ToolbarListBinding>(inflater, R.layout.fragment_gag_landing, container, false).apply {
            // The model is set before the root is returned, so layout expressions can reach it as
            // soon as the view is attached.
            setModel(viewModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            // A null theme resolves the drawable and color without any theme attributes.
            val uncheckedIcon = resources.getDrawable(R.drawable.ic_arrow_back_24, null)!!
            uncheckedIcon.setTintList(ColorStateList.valueOf(resources.getColor(R.color.white, null)))
            navigationIcon = uncheckedIcon
            setNavigationOnClickListener(ClickDispatcher(this@GagLandingFragment))
        }
        // The list handed to the adapter starts empty here.
        val items = ItemList<Gag>()
        val adapter = object : BindingAdapter<Gag>(items) {

            override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
                // The gag_landing layout is inflated as GagShareBinding, which is the type
                // bindItem casts to.
                val binding = DataBindingUtil.inflate<GagShareBinding>(layoutInflater, R.layout.gag_landing, parent, false)
                return BindingViewHolder2(binding)
            }

            // Bindings must be GagShareBinding, or the cast throws ClassCastException.
            override fun bindItem(binding: ViewDataBinding, item: Gag) {
                binding as GagShareBinding
                binding.setGag(item)
                // Same split as on the share screen: the zero-based month plus one after a slash,
                // the day of the month, and the weekday from "E".
                val calendar = AppUtils.parseTimestamp(item.date, "yyyyMMdd")
                binding.txtDayWeek.text = String.format("/%d", calendar.get(Calendar.MONTH) + 1)
                binding.txtDay.text = String.format("%d", calendar[Calendar.DAY_OF_MONTH])
                binding.txtMonth.text = AppUtils.formatDate(calendar.time, "E")
                // The listener holds this item, so a click knows which gag to share.
                binding.btnShare.setOnClickListener(ItemClickListener(this@GagLandingFragment, item))
            }
        }
        binding.recyclerView.adapter = adapter
        // Jumps to the position without animation. The snap helper is attached afterwards and only
        // governs how later scrolls settle.
        binding.recyclerView.scrollToPosition(args.index)
        val snapHelper: SnapHelper = PagerSnapHelper()
        // PagerSnapHelper settles each fling on a single item, centred in the list.
        snapHelper.attachToRecyclerView(binding.recyclerView)
    }

    companion object {
        const val DEFAULT_LANDING_TYPE: Int = 0
    }
}
