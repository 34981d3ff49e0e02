/*
 * Shows a pull-to-refresh list of feeds that mixes video shows and jokes, loaded through
 * ServiceHubRepository.followFeeds. Refresh sends a null cursor with a RefreshRequest, and
 * load-more sends the last item's sortId with a LoadMoreRequest; their callbacks replace or extend
 * viewModel.items. EventBus handlers for login and deletions change the same items list and the
 * retry button. Subscription starts in onCreateView and ends in onDestroyView, so handlers that
 * touch binding run only while the view exists. The view model lives as long as the fragment
 * object, so its items outlast a recreated view.
 */
package com.brivavo.boarstar.activity.home.index

import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import adapter.SimpleDiffCallback
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.click.BaseFragment
import app.clicks.ClickDispatcher
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Feed
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.databinding.PunDetailBinding2
import app.databinding.RefreshListBinding8
import app.databinding.ShowItemBinding
import app.event.DeleteShowEvent
import app.event.LoginEvent
import app.event.PunDeletedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.LifecycleDistributor
import app.util.AppUtils
import app.util.CollectionsUtils
import com.brivavo.buyinhand.util.ext.setup
import viewmodel.FollowViewModel

class FollowFragment : BaseFragment() {

    companion object {
        const val START_PAGE = 0
    }

    var screenWidth: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Captured once at attach; bindItem uses it as the available width when sizing video
        // thumbnails.
        screenWidth = resources.displayMetrics.widthPixels
    }


    lateinit var binding: RefreshListBinding8

    val viewModelDelegate = lazy { FollowViewModel() }
    /**
     * The lazy delegate creates one FollowViewModel per fragment instance, not per view, so items
     * loaded earlier remain when the view is rebuilt.
     */
    val viewModel by viewModelDelegate

    var requestHelper: LifecycleDistributor? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with the unregister in onDestroyView, so onLogin and both onDelete handlers only
        // run while binding belongs to a live view.
        EventBus.getDefault().register(this)

        val lifecycleOwner = viewLifecycleOwner
        requestHelper = LifecycleDistributor(lifecycleOwner, null, 1, null, null)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_follow, container, false)
        // The refresh and load-more listeners build their distributors from
        // viewModel.lifecycleOwner, so it must be set here before any request is made.
        viewModel.lifecycleOwner = lifecycleOwner

        if (AppUtils.isLoggedIn(requireContext())) {
            viewModel.emptyTextRes.set(R.string.empty_story)
        } else {
            viewModel.emptyTextRes.set(R.string.denied_story)
        }

        binding.setViewModel(viewModel)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is rebuilt on every view creation; each row's type comes from
        // Feed.viewType().
        val adapter = object : BindingAdapter<Feed>(SimpleDiffCallback()) {
            override fun getItemViewType(position: Int): Int {
                return getItem(position).viewType()
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val binding: ViewDataBinding
                // 1 is the view type of a feed holding a video show
                if (viewType == 1) {
                    val showBinding = DataBindingUtil.inflate<ShowItemBinding>(
                        layoutInflater,
                        R.layout.video_show_item2,
                        parent,
                        false
                    )
                    binding = showBinding
                    // Inside the object expression, this is the adapter, so the listener receives
                    // both the fragment and the adapter.
                    showBinding.setCategory(FollowShowActionListener(this@FollowFragment, this))
                } else {
                    val punBinding = DataBindingUtil.inflate<PunDetailBinding2>(
                        layoutInflater,
                        R.layout.pun_answer_item,
                        parent,
                        false
                    )
                    binding = punBinding
                    punBinding.setViewModel(FollowFragmentActions(this@FollowFragment, this))
                }
                // Every view type other than 1 gets the joke layout.
                return BindingViewHolder2(binding)
            }

            override fun bindItem(binding: ViewDataBinding, item: Feed) {
                when (binding) {
                    is ShowItemBinding -> {
                        // Relies on each row bound to ShowItemBinding carrying data.video; a feed
                        // of that type without one throws here.
                        val show = item.data!!.video!!
                        binding.setShow(show)


                        // The first two entries of the returned array become the thumbnail's width
                        // and height in pixels.
                        val size = CollectionsUtils.fitSize(
                            screenWidth,
                            show.width,
                            show.height
                        )
                        (binding.imgAvatar.layoutParams as ConstraintLayout.LayoutParams)
                            .also { params ->
                                params.width = size[0]
                                params.height = size[1]
                            }
                    }
                    is PunDetailBinding2 -> {
                        val pun = item.data!!.joke!!
                        binding.setPun(pun)
                    }
                }
            }
        }

        val divider = resources.getDrawable(R.drawable.divider_8dp, null)
        // mutate() gives this drawable its own state, so the tint does not spread to other uses of
        // the same resource.
        divider.mutate().setTint(resources.getColor(R.color.gray_50, null))

        binding.recyclerList.also {
            it.adapter = adapter
            it.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                ).apply { setDrawable(divider) })
        }.setup()


        binding.refreshLayout.apply {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // Uses a new distributor for each request; the cursor is the last item's sortId,
                // or null when the list is empty.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    val distributor = LifecycleDistributor(
                        viewModel.lifecycleOwner,
                        null,
                        1,
                        Lifecycle.Event.ON_DESTROY,
                        null
                    )
                    // LoadMoreRequest is passed as a factory; followFeeds can invoke it to get an
                    // observer that appends the results.
                    ServiceHubRepository.getInstance().followFeeds(
                        distributor,
                        viewModel.lastItem()?.sortId,
                        LoadMoreRequest(viewModel)
                    )
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    val distributor = LifecycleDistributor(
                        viewModel.lifecycleOwner,
                        null,
                        1,
                        Lifecycle.Event.ON_DESTROY,
                        null
                    )
                    // A null cursor asks for the first page; RefreshSuccess then replaces the
                    // whole list.
                    ServiceHubRepository.getInstance().followFeeds(
                        distributor,
                        null,
                        RefreshRequest(viewModel)
                    )
                }
            })
        }


        // Items are empty only if nothing has been loaded yet. A logged-out user sees the login
        // prompt and retry button instead of a request.
        if (viewModel.items.isEmpty()) {
            if (!AppUtils.isLoggedIn(requireContext())) {
                viewModel.loginVisible.set(true)
                binding.btnRetry.visibility = View.VISIBLE
            } else {
                binding.refreshLayout.autoRefresh()
            }
        }

        binding.btnRetry.setOnClickListener(ClickDispatcher(this))
    }

    // Index of the last feed whose video has the deleted id, or -1
    private fun List<Feed>.removeTarget(event: DeleteShowEvent): Int {
        var index = -1
        for (i in indices) {
            val feed = this[i]

            if (feed.data?.video != null && feed.data!!.video!!.id == event.id) {
                index = i
            }
        }
        return index
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelete(event: DeleteShowEvent) {
        // The -1 sentinel means no match, so the list is left untouched. When ids repeat, only the
        // last matching feed is removed.
        viewModel.items.removeTarget(event).also {
            if (it != -1) {
                viewModel.items.removeAt(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginEvent) {
        // Reverses the logged-out state set in onViewCreated, then loads the feed for the new
        // session.
        binding.btnRetry.visibility = View.GONE
        viewModel.loginVisible.set(false)

        binding.refreshLayout.autoRefresh()
    }

    // Index of the last feed whose joke has the deleted id, or -1
    private fun List<Feed>.removeTarget(event: PunDeletedEvent): Int {
        var index = -1
        for (i in indices) {
            val feed = this[i]

            if (feed.data?.joke != null && feed.data!!.joke!!.id == event.id) {
                index = i
            }
        }
        return index
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelete(event: PunDeletedEvent) {
        // Same as the video case, but matches on the joke id.
        viewModel.items.removeTarget(event).also {
            if (it != -1) {
                viewModel.items.removeAt(it)
            }
        }
    }
}
