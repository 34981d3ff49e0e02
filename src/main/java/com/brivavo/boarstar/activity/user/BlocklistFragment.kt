/*
 * Shows the blocked-user list in a RecyclerView with pull-to-refresh and load-more paging, bound
 * to an AgainstViewModel through data binding. A refresh asks ServiceHubRepository.against for the
 * list with an empty cursor and replaces the view model's items. Load-more passes the last item's
 * sortId and appends the result. Each request gets an observer built with the view model's
 * refreshing or loadingMore state, plus a LifecycleDistributor around the view model's
 * lifecycleOwner. The view model is kept by the fragment rather than the view, so a recreated view
 * that already has items skips the automatic first refresh.
 */
package com.brivavo.boarstar.activity.user

import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.click.BaseFragment
import app.click.ItemClickListener
import app.collecting.AgainstViewModel
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.data.UserListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.databinding.ArticleListBaseBinding
import app.databinding.UserBinding
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class BlocklistFragment : BaseFragment() {

    private lateinit var binding: ArticleListBaseBinding
    /**
     * Created once per fragment instance, so its items outlive a destroyed view, and the isEmpty
     * check at the end of onViewCreated sees them.
     */
    val viewModel: AgainstViewModel by lazy { AgainstViewModel() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_blocklist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The inflated layout must be a data-binding layout of this binding type, or the non-null
        // assertion throws.
        binding = DataBindingUtil.bind<ArticleListBaseBinding>(view)!!.apply {
            // The lifecycleOwner has to be set here, because each refresh or load-more reads it
            // when it builds its LifecycleDistributor.
            setViewModel(this@BlocklistFragment.viewModel
                .apply { lifecycleOwner = viewLifecycleOwner })
        }
        val adapter = object : BindingAdapter<User>(ItemList()) {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val binding = DataBindingUtil.inflate<UserBinding>(
                    layoutInflater,
                    R.layout.friend_item,
                    parent,
                    false
                )
                return BindingViewHolder2(binding)
            }

            override fun bindItem(binding: ViewDataBinding, item: User) {
                // Every holder comes from onCreateViewHolder, which only inflates UserBinding, so
                // this cast holds.
                binding as UserBinding
                binding.setUser(item)
                // The chat button's listener gets both the fragment and the row's user, so a click
                // is tied to that one item.
                binding.chatButton.setOnClickListener(
                    ItemClickListener(
                        this@BlocklistFragment,
                        item
                    )
                )
            }
        }
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.apply {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // Load the users after the last one shown
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.run {
                        val lifecycleOwner = LifecycleDistributor(
                            this@BlocklistFragment.viewModel.lifecycleOwner
                        )
                        ServiceHubRepository.getInstance().run {
                            // The cursor is the sortId of the last loaded item, or null when the
                            // list is empty.
                            against(
                                lifecycleOwner,
                                this@BlocklistFragment.viewModel.lastItem()?.sortId
                            ) {
                                // Only a success callback is set, so the new rows are appended
                                // without the notifyItemsChanged call that refresh makes.
                                CallbackMaybeObserver<UserListResponse>(loadingMore).apply {
                                    // When the response has no users, nothing is appended.
                                    setSuccessCallback { response ->
                                        response.users?.run { items.addAll(this) }
                                    }
                                }
                            }
                        }
                    }
                }

                // Reload the whole list
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.run {
                        val lifecycleOwner = LifecycleDistributor(
                            this@BlocklistFragment.viewModel.lifecycleOwner
                        )
                        ServiceHubRepository.getInstance().run {
                            // An empty string is passed instead of a sortId, so the request does
                            // not continue from any shown item.
                            against(lifecycleOwner, "") {
                                CallbackMaybeObserver<UserListResponse>(refreshing).apply {
                                    setSuccessCallback { response ->
                                        response.users?.run {
                                            // The list is cleared before adding, so a refresh
                                            // replaces the old rows. If users is null, the old
                                            // rows stay but are still re-notified.
                                            items.clear()
                                            items.addAll(this)
                                        }
                                        notifyItemsChanged()
                                    }
                                    // A Maybe can complete without a value, in which case the
                                    // success callback never runs. The list is re-notified here as
                                    // well.
                                    setCompleteCallback {
                                        notifyItemsChanged()
                                    }
                                }
                            }
                        }
                    }
                }
            })
        // Start loading when nothing is shown yet
        }.takeIf { viewModel.items.isEmpty() }?.autoRefresh()
    }

    companion object {
        const val START_PAGE = 0
    }
}
