/*
 * Shows topic search results for the activity's current search text in a pull-to-refresh list.
 * onCreateView reads the query from the activity-scoped SearchInputViewModel and builds a
 * TopicListViewModel tied to the view's lifecycle owner, and onViewCreated connects the adapter
 * and refresh listener to it. Pull-down calls searchTopic with an empty sortId and
 * SearchTopicRefreshFactory, which replaces the items. Pull-up sends the last item's sortId with
 * SearchTopicMoreFactory, which appends.
 */
package com.brivavo.boarstar.activity.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Topic
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.click.BaseFragment
import app.click.ItemClickListener
import app.databinding.RefreshListBinding3
import app.databinding.TopicItemBinding
import decoration.DividerDecoration
import lists.SearchInputViewModel
import lists.TopicListViewModel
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import rx.LifecycleDistributor
import app.util.AppUtils

class SearchTopicFragment : BaseFragment() {

    private lateinit var binding: RefreshListBinding3

    /**
     * Built anew in every onCreateView rather than through a ViewModelProvider, so it lasts only
     * as long as one view and keeps the query read at that time.
     */
    private lateinit var topicViewModel: TopicListViewModel

    /**
     * Activity-scoped, so it is the same SearchInputViewModel that SearchUserFragment reads. It is
     * lazy because requireActivity throws until the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[SearchInputViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // recyclerView and refreshLayout, which onViewCreated uses, come from this inflated
        // binding.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.grid_refresh_layout,
            container, false
        )
        // ViewModel
        val searchText = viewModel.searchText.get()!!
        // The search text must be set before this view is created, or the !! above throws. The
        // query is fixed here, so a new search needs a new view.
        topicViewModel = TopicListViewModel(query = searchText).apply {
            // Both request listeners build their LifecycleDistributor from this owner, which is
            // the view's owner rather than the fragment's.
            lifecycleOwner = viewLifecycleOwner
        }
        binding.setViewModel(topicViewModel)
        // Layout
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // RecyclerView Adapter
        val adapter = object : BindingAdapter<Topic>(ItemList()) {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater, R.layout.topic_item,
                    parent, false
                ) as TopicItemBinding
                return BindingViewHolder2(binding)
            }

            override fun bindItem(
                binding: ViewDataBinding,
                item: Topic
            ) {
                // bindItem receives the holder's generic binding, so it is cast back before
                // setTopic.
                binding as TopicItemBinding
                val topic = item
                // The click listener is created again on each bind, so a recycled row opens the
                // topic that is now at its position.
                binding.setTopic(topic)
                // Click Listener
                binding.root
                    .setOnClickListener(
                        ItemClickListener(
                            this@SearchTopicFragment,
                            topic
                        )
                    )
            }
        }.apply {
            registerAdapterDataObserver(
                object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(
                        positionStart: Int,
                        itemCount: Int
                    ) {
                        // Only an insertion starting at 0 scrolls back to the top, for example a
                        // cleared list being refilled. A load-more page added after 20 loaded
                        // items starts at 20 and keeps the scroll position.
                        if (positionStart != 0) return
                        // 回到顶部
                        binding.recyclerView.layoutManager
                            ?.scrollToPosition(0)
                    }
                }
            )
        }
        // Bind RecyclerView Configurations
        binding.recyclerView.apply {
            this.adapter = adapter
            // The divider drawable must exist or the !! throws. The spacing from applyDimension(1,
            // 8f) is truncated to Int.
            addItemDecoration(
                DividerDecoration(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.divider_8dp
                    )!!,
                    AppUtils.applyDimension(1, 8f).toInt()
                )
            )
        }
        // Bind RefreshListBindingBase Configurations
        binding.refreshLayout.apply {
            setOnRefreshLoadMoreListener(
                object : OnRefreshLoadMoreListener {
                    // Pull To Refresh
                    override fun onRefresh(
                        refreshLayout: RefreshLayout
                    ) {
                        // An empty sortId asks for results from the start. The observer from
                        // SearchTopicRefreshFactory replaces the items and ends the refresh.
                        topicViewModel.apply {
                            // Repository Observer
                            val observer = LifecycleDistributor(
                                lifecycleOwner
                            )
                            // Search Request
                            ServiceHubRepository.getInstance()
                                .searchTopic(
                                    observer, query,
                                    "",
                                    SearchTopicRefreshFactory(
                                        this
                                    )
                                )
                        }
                    }

                    // Pull Up To Load More
                    override fun onLoadMore(
                        refreshLayout: RefreshLayout
                    ) {
                        // Asks for results after the last loaded topic's sortId, which is null
                        // when there is no last item. SearchTopicMoreFactory appends what comes
                        // back.
                        topicViewModel.apply {
                            // Repository Observer
                            val observer = LifecycleDistributor(
                                lifecycleOwner
                            )
                            // Search Request
                            ServiceHubRepository.getInstance()
                                .searchTopic(
                                    observer, query,
                                    lastItem()?.sortId,
                                    SearchTopicMoreFactory(
                                        this
                                    )
                                )
                        }
                    }
                }
            )
            // autoRefresh leads into onRefresh above, so the listener has to be set before this
            // check.
            if (topicViewModel.items.isEmpty()) {
                autoRefresh()
            }
        }
    }
}
