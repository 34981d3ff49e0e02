/*
 * Shows user search results for the activity's current search text in a pull-to-refresh list.
 * Pull-down calls searchUser with SearchUserViewModelRefresh1, and pull-up sends the last user's
 * sortId with SearchUserViewModelMore1. UserListViewModel is built from the query in each
 * onCreateView, and an empty list starts a refresh once the listener is set. Rows come from the
 * inner UserAdapter, which hides the row of the user whose id AppUtils.getUserId returns.
 */
package com.brivavo.boarstar.activity.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.click.BaseFragment
import app.click.ItemClickListener
import app.databinding.RefreshLayoutBinding
import app.databinding.UserBinding
import lists.SearchInputViewModel
import lists.UserListViewModel
import app.ui.member.ClickHandler
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import rx.LifecycleDistributor
import app.util.AppUtils

class SearchUserFragment : BaseFragment() {

    private lateinit var binding: RefreshLayoutBinding

    /**
     * Not private, unlike the topic fragment's view model. It is set only in onCreateView, so
     * reading it before then throws.
     */
    lateinit var userViewModel: UserListViewModel

    /**
     * The same activity-scoped SearchInputViewModel that SearchTopicFragment reads its query from.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[SearchInputViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.refresh_layout,
            container, false
        )
        // ViewModel
        val searchText = viewModel.searchText.get()!!
        // The search text must already be set, or the !! above throws. The query stays fixed for
        // this view.
        userViewModel = UserListViewModel(query = searchText)
            .apply { lifecycleOwner = viewLifecycleOwner }
        // setAdapter takes the view model here; the RecyclerView adapter is set separately in
        // onViewCreated.
        binding.setAdapter(userViewModel)
        // Layout
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // RecyclerView Adapter
        val adapter = UserAdapter()
        // Bind RecyclerView Adapter
        binding.recyclerView.adapter = adapter
        // Bind RefreshLayoutBinding Configurations
        binding.refreshLayout.apply {
            // Top padding comes from applyDimension(1, 5f), truncated to Int. This list adds no
            // divider decoration.
            updatePadding(
                top = AppUtils.applyDimension(1, 5f).toInt()
            )
            setOnRefreshLoadMoreListener(
                object : OnRefreshLoadMoreListener {
                    override fun onRefresh(
                        refreshLayout: RefreshLayout
                    ) {
                        userViewModel.apply {
                            val observer = LifecycleDistributor(lifecycleOwner)
                            // Refresh sends a fixed sortId, independent of the loaded users.
                            ServiceHubRepository.getInstance()
                                .searchUser(
                                    observer,
                                    query,
                                    "",
                                    SearchUserViewModelRefresh1(this)
                                )
                        }
                    }

                    override fun onLoadMore(
                        refreshLayout: RefreshLayout
                    ) {
                        // With no users loaded, lastItem() returns null, so the sortId sent is
                        // null.
                        userViewModel.apply {
                            val observer = LifecycleDistributor(lifecycleOwner)
                            ServiceHubRepository.getInstance()
                                .searchUser(
                                    observer,
                                    query,
                                    lastItem()?.sortId,
                                    SearchUserViewModelMore1(this)
                                )
                        }
                    }
                }
            )
            // autoRefresh leads into onRefresh above, so the listener has to be set first.
            if (userViewModel.items.isEmpty()) {
                autoRefresh()
            }
        }
    }

    /**
     * It is inner so it can use the fragment's layoutInflater, requireContext and instance for its
     * listeners.
     */
    inner class UserAdapter : BindingAdapter<User>(ItemList()) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // The cast fails at runtime if friend_item does not generate UserBinding. The handler
            // is set once per holder and receives the fragment and adapter, not a user.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater, R.layout.friend_item,
                parent, false
            ) as UserBinding
            // Binding Handler
            binding.setHandler(SearchUserListener(
                this@SearchUserFragment, this
            ))
            return BindingViewHolder2(binding)
        }

        override fun bindItem(
            binding: ViewDataBinding,
            item: User
        ) {
            // The holder's generic binding is cast back to UserBinding before setUser.
            binding as UserBinding
            val user = item
            binding.setUser(user)
            // Set Visibility
            binding.rootLayout.visibility =
                if (AppUtils.getUserId(requireContext()) == user.id)
                    // Hides the row whose user id equals AppUtils.getUserId. The VISIBLE branch is
                    // needed because a recycled row may have been hidden.
                    View.GONE
                else View.VISIBLE
            // Click Listener
            binding.chatButton.setOnClickListener(
                ClickHandler(
                    user, this@SearchUserFragment,
                    this
                )
            )
            // Both click listeners are rebuilt on each bind so they carry the user now shown in
            // the row.
            binding.root.setOnClickListener(
                ItemClickListener(
                    this@SearchUserFragment, user
                )
            )
        }
    }
}
