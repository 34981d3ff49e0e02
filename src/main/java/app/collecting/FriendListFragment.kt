/*
 * Shows the fans list as pages loaded through ServiceHubRepository.fans. onCreateView creates the
 * view model, ties it to the view lifecycle and binds it to the layout. onViewCreated builds the
 * adapter and sets up the refresh layout. A refresh requests the first page with a null cursor
 * through FansRefreshRequest. Loading more passes the last item's sortId through FansMoreRequest.
 * Both requests are tied to the view lifecycle through LifecycleDistributor. The first load starts
 * automatically when the list is empty.
 */
package app.collecting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import app.click.BaseFragment
import app.util.AppUtils
import app.click.ItemClickListener
import app.databinding.RefreshLayoutBinding
import app.databinding.UserBinding
import rx.LifecycleDistributor
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.user.FansMoreRequest
import com.brivavo.boarstar.activity.user.FansRefreshRequest
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Fans user list.
 */
class FriendListFragment : BaseFragment() {

    private lateinit var binding: RefreshLayoutBinding
    /**
     * This is public because FriendFollowListener reads its items and calls follow and unfollow on
     * it.
     */
    lateinit var viewModel: FriendListViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.refresh_layout, container, false)
        viewModel = FriendListViewModel()
        // The view lifecycle owner is stored here because both paging requests later wrap it in a
        // LifecycleDistributor.
        viewModel.lifecycleOwner = viewLifecycleOwner
        binding.setAdapter(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = object : BindingAdapter<User>(ItemList()) {

            // The follow handler is attached once, when the holder is created, because it receives
            // the user in each call. The row click listener is set in bindItem instead, because it
            // captures the item.
            public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.friend_item, parent, false)
                val userBinding = binding as UserBinding
                userBinding.setHandler(FriendFollowListener(this@FriendListFragment, this))
                return BindingViewHolder2(userBinding)
            }

            override fun bindItem(binding: ViewDataBinding, item: User) {
                val userBinding = binding as UserBinding
                userBinding.setUser(item)
                userBinding.root.setOnClickListener(ItemClickListener(this@FriendListFragment, item))
            }
        }
        binding.recyclerView.adapter = adapter

        val refreshLayout = binding.refreshLayout
        // 20dp top padding
        val padding = AppUtils.applyDimension(1, 20f).toInt()
        refreshLayout.setPadding(refreshLayout.paddingLeft, padding, refreshLayout.paddingRight, refreshLayout.paddingBottom)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                val lifecycle = LifecycleDistributor(viewModel.lifecycleOwner)
                val repository = ServiceHubRepository.getInstance()
                // When the list is empty, lastItem() yields null, and the cursor passed here is
                // null, the same as in a refresh.
                repository.fans(lifecycle, viewModel.lastItem()?.sortId, FansMoreRequest(viewModel))
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                val lifecycle = LifecycleDistributor(viewModel.lifecycleOwner)
                ServiceHubRepository.getInstance().fans(lifecycle, null, FansRefreshRequest(viewModel))
            }
        })

        // This starts the refresh listener's first load only when no items are present.
        if (viewModel.items.isEmpty()) {
            refreshLayout.autoRefresh()
        }
    }
}
