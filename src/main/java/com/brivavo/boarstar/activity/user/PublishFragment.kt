/*
 * Shows a pull-to-refresh feed list whose data comes from a FeedListViewModel that each subclass
 * supplies. onCreateView registers the fragment on the EventBus and hands the view model to the
 * layout binding. onViewCreated then wires the refresh and load-more gestures to the view model,
 * builds an adapter with two item layouts, and starts a refresh when the view model holds no
 * items. screenWidth, read in onAttach, sizes video items when they are bound. A RefreshEvent, or
 * an insert at position 0, scrolls the list back to the top.
 */
package com.brivavo.boarstar.activity.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.click.BaseFragment
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Feed
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.collecting.FeedListViewModel
import app.databinding.PunDetailBinding2
import app.databinding.RefreshLayoutBinding
import app.databinding.ShowItemBinding
import rx.LifecycleDistributor
import app.event.RefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import app.util.CollectionsUtils
import app.util.RecyclerViewHelper

abstract class PublishFragment : BaseFragment() {


    /**
     * Created on first access, which happens in onCreateView, so createViewModel runs once per
     * fragment instance and its items outlive a destroyed view.
     */
    internal val viewModel by lazy { createViewModel() }

    lateinit var distribute: LifecycleDistributor

    var screenWidth = 0

    /**
     * Subclasses choose which feed the list shows; it is called only through the lazy viewModel.
     */
    abstract fun createViewModel(): FeedListViewModel

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleScroll(event: RefreshEvent) {
        // Only the resumed fragment reacts, so a RefreshEvent delivered to every registered feed
        // fragment scrolls just the one on screen.
        if (isResumed) {
            binding.recyclerView.layoutManager?.scrollToPosition(0)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read here so the value is set before any item is bound.
        screenWidth = resources.displayMetrics.widthPixels
    }

    protected lateinit var binding: RefreshLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        distribute = LifecycleDistributor(viewLifecycleOwner)

        // Paired with the unregister in onDestroyView, so each view lifetime registers once and
        // events stop once the view is gone.
        EventBus.getDefault().register(this)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.refresh_layout,
            container,
            false
        )
        // Must be set before refresh or loadMore run, because the view model builds each request's
        // LifecycleDistributor from this owner.
        viewModel.lifecycleOwner = viewLifecycleOwner
        binding.setAdapter(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMore()
            }
        })

        val itemList = ItemList<Feed>()

        val adapter = object : BindingAdapter<Feed>(itemList) {

            override fun getItemViewType(position: Int): Int {
                // Each Feed picks its own layout: type 1 gets the video item and any other value
                // gets the pun item.
                return itemList[position].viewType()
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val itemBinding: ViewDataBinding
                if (viewType == 1) {
                    itemBinding = DataBindingUtil.inflate<ShowItemBinding>(
                        layoutInflater,
                        R.layout.video_show_item2,
                        parent,
                        false
                    ).also {
                        it.category = ShowActionListener(
                            this@PublishFragment,
                            this
                        )
                    }
                } else {
                    itemBinding = DataBindingUtil.inflate<PunDetailBinding2>(
                        layoutInflater,
                        R.layout.pun_answer_item,
                        parent,
                        false
                    ).also {
                        it.viewModel = PunActionListener(this@PublishFragment, this)
                    }
                }
                return BindingViewHolder2(itemBinding)
            }

            override fun bindItem(binding: ViewDataBinding, item: Feed) {
                val feed = item
                if (binding is ShowItemBinding) {
                    // Both !! throw if the feed has no video, so every feed of type 1 must carry
                    // data.video.
                    val show = feed.data!!.video!!
                    binding.setShow(show)

                    // fitSize is given screenWidth and the video's own width and height; its
                    // result holds the width at index 0 and the height at index 1, which go
                    // straight into the image's layout params.
                    val size = CollectionsUtils.fitSize(screenWidth, show.width, show.height)

                    val params = binding.imgAvatar.layoutParams as ConstraintLayout.LayoutParams
                    params.width = size[0]
                    params.height = size[1]

                } else if (binding is PunDetailBinding2) {
                    val pun = feed.data!!.joke!!
                    binding.setPun(pun)
                }
            }

        }

        // An insert that starts at 0, such as a refresh filling the list, scrolls to the top so
        // the new items are seen; appends further down leave the position alone.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    binding.recyclerView.layoutManager?.scrollToPosition(0)
                }
            }
        })

        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)

        // mutate gives this decoration its own drawable state, so the tint does not spread to
        // other uses of divider_8dp; the !! throws if the resource cannot be loaded.
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.divider_8dp, null)!!
        drawable.mutate().setTint(resources.getColor(R.color.gray_50, null))

        divider.setDrawable(drawable)

        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(divider)

        RecyclerViewHelper.setup(recyclerView)

        // Only an empty view model triggers the refresh, so a recreated view over retained items
        // shows them without fetching again.
        if (viewModel.items.isEmpty()) {
            binding.refreshLayout.autoRefresh()
        }
    }
}
