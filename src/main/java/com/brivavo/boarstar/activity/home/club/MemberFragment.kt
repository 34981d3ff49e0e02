/*
 * Shows a refreshable, pageable member list backed by the UserListBase a subclass builds. The view
 * model is made once per fragment, but every view creation inflates a new binding and hands the
 * view model the new view's lifecycle owner. It also subscribes to the items so that each change
 * resubmits the list to the adapter. onDestroyView removes that subscription. Refresh and
 * load-more go to loadFirstPage and loadNextPage.
 */
package com.brivavo.boarstar.activity.home.club

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.SimpleDiffCallback
import app.adapter.BindingAdapter
import app.click.BaseFragment
import app.click.ItemClickListener
import app.databinding.RefreshLayoutBinding
import app.databinding.UserItemBinding
import app.ui.member.ClickHandler
import app.ui.member.UserListBase
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.User
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import recycler.BindingViewHolder2

/**
 * A page of members (actors or clubs): pull to refresh, load more; a row opens the member's
 * profile and its button unfollows. Subclasses choose the list through [createViewModel].
 */
abstract class MemberFragment : BaseFragment() {

    lateinit var binding: RefreshLayoutBinding

    /**
     * Kept so onDestroyView removes exactly the callback added for the current view; it is null
     * while there is no view.
     */
    private var itemsCallback: ObservableList.OnListChangedCallback<ObservableList<User>>? = null

    /** Held by the fragment, so loaded members outlive view recreation. */
    val viewModel: UserListBase by lazy { createViewModel() }

    abstract fun createViewModel(): UserListBase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.refresh_layout, container, false)
        // Set on each new view, because a view's lifecycle owner ends with that view while the
        // view model lives on.
        viewModel.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = UserAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Submitting right away shows members that were loaded before this view existed, as after
        // a view recreation.
        binding.recyclerView.adapter = adapter
        // The rows follow the view model's list as the pages arrive.
        adapter.submitList(viewModel.items)
        // Every kind of change, whatever its range, resubmits the whole list, and the adapter's
        // SimpleDiffCallback compares it with the rows shown.
        val callback = object :
            ObservableList.OnListChangedCallback<ObservableList<User>>() {
            override fun onChanged(sender: ObservableList<User>) = adapter.submitList(sender)
            override fun onItemRangeChanged(sender: ObservableList<User>, start: Int, count: Int) =
                adapter.submitList(sender)
            override fun onItemRangeInserted(sender: ObservableList<User>, start: Int, count: Int) =
                adapter.submitList(sender)
            override fun onItemRangeMoved(sender: ObservableList<User>, from: Int, to: Int, count: Int) =
                adapter.submitList(sender)
            override fun onItemRangeRemoved(sender: ObservableList<User>, start: Int, count: Int) =
                adapter.submitList(sender)
        }
        itemsCallback = callback
        viewModel.items.addOnListChangedCallback(callback)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) = viewModel.loadFirstPage()
            override fun onLoadMore(refreshLayout: RefreshLayout) = viewModel.loadNextPage()
        })
        // Only an empty list refreshes on its own, so a recreated view keeps the pages already
        // loaded instead of starting again from page one.
        if (viewModel.items.isEmpty()) binding.refreshLayout.autoRefresh()
    }

    override fun onDestroyView() {
        // Removed before the view goes, or else the longer-lived view model would keep calling
        // submitList on a dead view's adapter.
        itemsCallback?.let { viewModel.items.removeOnListChangedCallback(it) }
        itemsCallback = null
        super.onDestroyView()
    }

    class UserAdapter(private val fragment: MemberFragment) :
        BindingAdapter<User>(SimpleDiffCallback<User>()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            BindingViewHolder2(
                DataBindingUtil.inflate<UserItemBinding>(
                    fragment.layoutInflater, R.layout.actor_item, parent, false
                )
            )

        /**
         * The row opens the member through ItemClickListener, and the primary button goes to
         * ClickHandler, which also gets this adapter.
         */
        override fun bindItem(binding: ViewDataBinding, item: User) {
            binding as UserItemBinding
            binding.setUser(item)
            binding.root.setOnClickListener(ItemClickListener(fragment, item))
            binding.btnPrimary.setOnClickListener(ClickHandler(fragment, item, this))
        }
    }
}
