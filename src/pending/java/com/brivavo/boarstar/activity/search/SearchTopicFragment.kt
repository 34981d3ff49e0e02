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
import common.DimensionUtil
import app.click.ItemClickListener
import app.databinding.RefreshListBindingBase
import app.databinding.TopicItemBinding
import decoration.DrawableDividerDecoration
import lists.SearchTopicViewModel
import lists.SearchViewModel
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import rx.LifecycleDistributor

class SearchTopicFragment : BaseFragment() {

    private lateinit var binding: RefreshListBindingBase

    private lateinit var topicViewModel: SearchTopicViewModel

    /**
     * Scoped to the host activity, so every fragment under that activity reads the same
     * searchText.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[SearchViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.grid_refresh_layout,
            container, false
        )
        // ViewModel
        val searchText = viewModel.searchText.get()!!
        // The query is read once here, and the !! throws if searchText is unset. The view model is
        // built directly, not through ViewModelProvider, so each new view gets a new instance, and
        // a later change to searchText does not reach it.
        topicViewModel = SearchTopicViewModel(query = searchText).apply {
            // Every request observer below is created from this owner, so requests are bound to
            // the view lifecycle, not the fragment's.
            lifecycleOwner = viewLifecycleOwner
        }
        binding.viewModel = topicViewModel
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
                // The cast throws if topic_item does not produce a TopicItemBinding.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater, R.layout.topic_item,
                    parent, false
                ) as TopicItemBinding
                return BindingViewHolder2(binding)
            }

            override fun bindItem(
                binding: ViewDataBinding,
                item: Any?
            ) {
                binding as TopicItemBinding
                // A null item fails this cast. The click listener below takes
                // this@SearchTopicFragment because a bare this here is the adapter.
                val topic = item as Topic
                binding.topic = topic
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
                    override fun d(
                        positionStart: Int,
                        itemCount: Int
                    ) {
                        // Any change that starts after position 0, such as items added behind
                        // existing ones, returns here. Without a layoutManager the call below is
                        // skipped.
                        if (positionStart != 0) return
                        // 回到顶部
                        binding.recyclerView.layoutManager
                            ?.L0(0)
                    }
                }
            )
        }
        // Bind RecyclerView Configurations
        binding.recyclerView.apply {
            setAdapter(adapter)
            // The !! throws if divider_8dp cannot be loaded.
            g(
                DrawableDividerDecoration(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.divider_8dp
                    )!!,
                    DimensionUtil.toPixels(1, 8).toInt()
                )
            )
        }
        // Bind RefreshListBindingBase Configurations
        binding.refreshLayout.apply {
            setOnRefreshLoadMoreListener(
                object : OnRefreshLoadMoreListener {
                    // Pull To Refresh
                    override fun b(
                        refreshLayout: RefreshLayout
                    ) {
                        // A new LifecycleDistributor is built for each pull. Refresh sends a fixed
                        // sortId, so it does not depend on the items already loaded.
                        topicViewModel.apply {
                            // Repository Observer
                            val observer = LifecycleDistributor(
                                lifecycleOwner
                            )
                            // Search Request
                            ServiceHubRepository.getInstance()
                                .searchTopic(
                                    observer, query,
                                    sortId = "",
                                    defaultResponseFactory =
                                    SearchTopicRefreshFactory(
                                        this
                                    )
                                )
                        }
                    }

                    // Pull Up To Load More
                    override fun a(
                        refreshLayout: RefreshLayout
                    ) {
                        // The next page is keyed on the last loaded topic's sortId. With an empty
                        // list lastItem() is null, and so is the sortId sent.
                        topicViewModel.apply {
                            // Repository Observer
                            val observer = LifecycleDistributor(
                                lifecycleOwner
                            )
                            // Search Request
                            ServiceHubRepository.getInstance()
                                .searchTopic(
                                    observer, query,
                                    sortId =
                                    lastItem()?.sortId,
                                    defaultResponseFactory =
                                    SearchTopicMoreFactory(
                                        this
                                    )
                                )
                        }
                    }
                }
            )
            // Checked only after the listener above is registered, so that listener is already in
            // place for this call.
            if (topicViewModel.items.isEmpty()) {
                h()
            }
        }
    }
}
