/*
 * Provides a base fragment that shows images in a refreshable list, leaving the adapter and the
 * view model to subclasses. onAttach computes itemWidth before any view exists, so subclass
 * adapters can size items from it. onCreateView inflates the binding and hands it the view model.
 * onViewCreated then wires the adapter, the divider and the refresh listeners, and starts a first
 * refresh. Pull-to-refresh and load-more gestures go straight to the view model's refresh() and
 * loadMore(). Because binding is lateinit, onCreateView must set it before the data observer or
 * the listeners read it.
 */
package com.brivavo.boarstar.activity.user

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.click.BaseFragment
import app.util.AppUtils
import app.util.RecyclerViewHelper
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Image
import app.collecting.PosterListViewModel
import app.databinding.RefreshListBinding3
import decoration.DividerDecoration
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.adapter.BindingAdapter

abstract class PosterFragment : BaseFragment() {

    lateinit var binding: RefreshListBinding3
    /**
     * Pixel width of one grid column, set in onAttach and read by subclass adapters when they size
     * item views.
     */
    var itemWidth = 0

    /**
     * Created on first access, which here is in onCreateView, so createViewModel may rely on the
     * fragment being attached.
     */
    val viewModel: PosterListViewModel by lazy {
        createViewModel()
    }

    abstract fun createAdapter(): BindingAdapter<Image>

    abstract fun createViewModel(): PosterListViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If applyDimension returns 48 for 16 dip on a 1080-pixel-wide screen, itemWidth is (1080
        // - 48 * 2) / 2 = 492.
        val margins = AppUtils.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f
        ).toInt()
        // two columns between the side margins
        itemWidth = (resources.displayMetrics.widthPixels - margins * 2) / 2
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<RefreshListBinding3>(inflater,
            R.layout.grid_refresh_layout, container, false
        )
        this.binding = binding
        // Loads in the host view model build their LifecycleDistributor from this owner, so it has
        // to be set before the autoRefresh call in onViewCreated.
        viewModel.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = createAdapter()
        // Jumps back to the top only when items arrive at position 0, as when a refresh refills
        // the list from the start. Insertions further down, such as at index 1, keep the scroll
        // position.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    binding.recyclerView.layoutManager?.scrollToPosition(0)
                }
            }
        })
        // The getDrawable result is force-unwrapped, so the divider drawable resource must exist.
        val divider = DividerDecoration(
            ResourcesCompat.getDrawable(resources, R.drawable.divider_8dp, null)!!,
            AppUtils.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f
            ).toInt()
        )
        binding.recyclerView.run {
            this.adapter = adapter
            addItemDecoration(divider)
            RecyclerViewHelper.configure(this)
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refresh()
            }
        })
        // Starts a refresh when the view is first shown, which reaches viewModel.refresh() through
        // the listener set above.
        binding.refreshLayout.autoRefresh()
    }
}
