/*
 * Lists users in a pull-to-refresh, load-more list for the type given in the "BS_EXTRA_1"
 * argument. The view model holds the items and is bound to the layout. The refresh layout's
 * callbacks ask it to reload or append for the stored type, and a first refresh starts on its own
 * when it holds no items. Each row opens the user's profile. Follow and unfollow requests go
 * through ServiceHubRepository while the row updates at once.
 */
package com.brivavo.boarstar.activity.home.club

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.brivavo.boarstar.R
import app.click.BaseFragment
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import adapter.SimpleDiffCallback
import com.brivavo.boarstar.data.User
import app.databinding.UserItemBinding
import app.databinding.RefreshLayoutBinding
import app.util.RecyclerViewHelper
import app.collecting.ProfileNavigator
import app.collecting.UserActionListener
import com.brivavo.boarstar.data.Follow
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class ActorFragment : BaseFragment()
{
    lateinit var binding: RefreshLayoutBinding

    /**
     * Created on first access and kept as long as the fragment object lives, so its items outlast
     * a destroyed and recreated view.
     */
    val viewModel : ActorViewModel by lazy { ActorViewModel() }
    val getViewModel : ActorViewModel get() { return this.viewModel }

    /**
     * Empty until onViewCreated reads the argument, and refresh and more send it as is.
     */
    var type = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.refresh_layout, container, false)
        // Set again on each new view, because the view model outlives the views it is bound to.
        this.viewModel.lifecycleOwner = this.viewLifecycleOwner
        this.binding.setAdapter(this.viewModel)
        return binding.root
    }

    override fun onViewCreated(view : View, savedInstanceState: Bundle?)
    {
        // The default "" covers a missing key, and the elvis covers null arguments, so type is
        // never null.
        this.type = this.arguments?.getString("BS_EXTRA_1", "") ?: ""

        val adapter = object : BindingAdapter<User>(SimpleDiffCallback<User>())
        {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val binding = DataBindingUtil.inflate<UserItemBinding>(this@ActorFragment.layoutInflater, R.layout.actor_item, parent, false)
                // Each view holder gets a handler tied to this adapter, so a follow or unfollow
                // can redraw its own row.
                binding.setPresenter(ActorItemHandler(this))
                return BindingViewHolder2(binding)
            }

            // Click listeners are set on every bind, so a recycled row always opens the user it
            // shows now and not one it showed earlier.
            override fun bindItem(binding: ViewDataBinding, item: User) {
                if (binding is UserItemBinding) {
                    binding.setUser(item)
                    // The button and the whole row both open this user's profile (HomeActivity
                    // hosts no navigation graph for a details screen).
                    binding.btnPrimary.setOnClickListener {
                        ProfileNavigator.openUserPage(this@ActorFragment.requireContext(), item)
                    }
                    binding.root.setOnClickListener {
                        ProfileNavigator.openUserPage(this@ActorFragment.requireContext(), item)
                    }
                }
            }
        }

        val itemDecoration = DividerItemDecoration(this.requireContext(), DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(ColorDrawable(this.requireContext().getColor(R.color.color_divider)))

        val recycler = binding.recyclerView
        recycler.adapter = adapter
        RecyclerViewHelper.setup(recycler)
        recycler.addItemDecoration(itemDecoration)
        this.binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                this@ActorFragment.getViewModel.refresh(this@ActorFragment.type)
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                this@ActorFragment.getViewModel.more(this@ActorFragment.type)
            }
        })

        // A refresh starts automatically only when no items are held, so coming back with a kept
        // view model shows the list already loaded, without a new request.
        if (this.getViewModel.items.isEmpty()) {
            this.binding.refreshLayout.autoRefresh()
        }
    }

    /** Follows or unfollows the row's user; the row shows the new state without waiting on the request. */
    inner class ActorItemHandler(private val adapter: BindingAdapter<User>) : UserActionListener {

        /**
         * followed is set to 1 and the row redrawn right away, whatever the request later returns.
         */
        override fun onFollow(user: User) {
            ServiceHubRepository.getInstance().follow(LifecycleDistributor(viewLifecycleOwner), user.id) {
                CallbackMaybeObserver<Follow>()
            }
            user.followed = 1
            // The row position comes from viewModel.items by equality, not from the adapter, so
            // the two lists must keep the same order for the right row to redraw.
            adapter.notifyItemChanged(viewModel.items.indexOf(user))
        }

        override fun onUnfollow(user: User) {
            ServiceHubRepository.getInstance().unfollow(LifecycleDistributor(viewLifecycleOwner), user.id) {
                CallbackMaybeObserver<Follow>()
            }
            // Same as onFollow but sets followed to 0, again without waiting on the request.
            user.followed = 0
            adapter.notifyItemChanged(viewModel.items.indexOf(user))
        }
    }

    fun clearViewCache()
    {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object { val startPage = 0 }
}
