/*
 * Lists users from the repository's following query in a pull-to-refresh list. onCreateView builds
 * the layout and a fresh view model, and onViewCreated relies on that view model, so the fragment
 * lifecycle fixes the order. onViewCreated wires a row adapter whose rows call back through
 * FriendFollowListener2 and ActionClickListener. It also wires a refresh listener that asks
 * ServiceHubRepository.following for pages and hands them to FollowingRefreshRequest or
 * FollowingMoreRequest together with the view model.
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
import app.databinding.RefreshLayoutBinding
import app.databinding.UserBinding
import rx.LifecycleDistributor
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.user.FollowingMoreRequest
import com.brivavo.boarstar.activity.user.FollowingRefreshRequest
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FriendListFragment2 : BaseFragment() {

    lateinit var binding: RefreshLayoutBinding

    lateinit var viewModel: FriendListViewModel2

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated untyped and then cast, so it must produce a RefreshLayoutBinding
        // or the cast throws.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.refresh_layout, viewGroup, false)
        this.binding = binding as RefreshLayoutBinding
        val viewModel2 = FriendListViewModel2()
        // This is the view's lifecycle owner, not the fragment's, and the load requests below pass
        // it to LifecycleDistributor.
        viewModel2.lifecycleOwner = viewLifecycleOwner
        viewModel = viewModel2
        binding.setAdapter(viewModel2)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemList = ItemList<User>()
        val userBindingAdapter = object : BindingAdapter<User>(itemList) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.friend_item, parent, false)
                binding as UserBinding
                // Each view holder gets its own handler, which shares this adapter so follow
                // changes can redraw the right row.
                binding.setHandler(FriendFollowListener2(this@FriendListFragment2, this))
                return BindingViewHolder2(binding)
            }

            override fun bindItem(binding: ViewDataBinding, item: User) {
                binding as UserBinding
                binding.setUser(item)
                // The listener is rebuilt on each bind so a click always refers to the row's
                // current user.
                binding.root.setOnClickListener(ActionClickListener(this@FriendListFragment2, item))
            }
        }
        binding.recyclerView.adapter = userBindingAdapter
        val smartRefreshLayout = binding.refreshLayout

        // Top padding is 20 converted by AppUtils.applyDimension, and the other three sides are
        // kept.
        val topPadding = AppUtils.applyDimension(1, 20f).toInt()
        smartRefreshLayout.setPadding(
            smartRefreshLayout.paddingLeft,
            topPadding,
            smartRefreshLayout.paddingRight,
            smartRefreshLayout.paddingBottom
        )

        val refreshListener = object : OnRefreshLoadMoreListener {
            // Loads the next page, continuing after the last loaded item.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                val distributor = LifecycleDistributor(viewModel.lifecycleOwner, null, 1, null, null)
                val repository = ServiceHubRepository.getInstance()
                // When lastItem gives null, the request passes a null sortId, the same value
                // onRefresh sends.
                val user = viewModel.lastItem()
                repository.following(distributor, user?.sortId, FollowingMoreRequest(viewModel))
            }

            // Reloads the list from the start.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                val distributor = LifecycleDistributor(viewModel.lifecycleOwner, null, 1, null, null)
                ServiceHubRepository.getInstance().following(distributor, null, FollowingRefreshRequest(viewModel))
            }
        }
        smartRefreshLayout.setOnRefreshLoadMoreListener(refreshListener)
        // Auto-refresh runs only when the view model holds no items yet.
        if (viewModel.items.isEmpty()) {
            smartRefreshLayout.autoRefresh()
        }
    }
}
