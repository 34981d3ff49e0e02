/*
 * Displays a refreshable, pageable list of users fetched through ServiceHubRepository.against.
 * onCreate binds the layout to an AgainstViewModel and attaches an adapter that draws each User
 * with friend_item and opens it on tap. It also wires the refresh layout so that refresh results
 * go to the view model's refreshObserver and load-more results go to moreObserver; autoRefresh
 * starts the first load.
 */
package com.brivavo.boarstar.activity.user

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import rx.LifecycleDistributor
import app.base.core.databinding.ActivityBlacklistBinding
import app.databinding.UserBinding
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import app.click.BaseActivity
import app.collecting.AgainstViewModel
import app.base.core.ui.screen.UserClickListener
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class BlacklistActivity : BaseActivity() {

    private lateinit var viewModel: AgainstViewModel
    private lateinit var binding: ActivityBlacklistBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlacklistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both listeners build a LifecycleDistributor from lifecycleOwner, so it must be set
        // before the first request that autoRefresh fires.
        viewModel = AgainstViewModel().also { it.lifecycleOwner = hostActivity() }
        binding.setViewModel(viewModel)
        setupToolbar()

        val adapter = object : BindingAdapter<User?>(ItemList()) {

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                return BindingViewHolder2(
                    DataBindingUtil.inflate<UserBinding>(
                        layoutInflater,
                        R.layout.friend_item,
                        parent, false
                    )
                )
            }

            override fun bindItem(binding: ViewDataBinding, item: User?) {
                // Items are expected to be non-null Users; a null entry fails this cast before
                // anything is bound.
                val user = item as User
                val binder = binding
                // Rows whose binding is not a UserBinding are left unbound.
                if (binder is UserBinding) {
                    binder.setUser(user)
                    // setOnClickListener replaces any earlier listener, so a recycled row always
                    // opens its current user.
                    binder.rootLayout.setOnClickListener(UserClickListener(this@BlacklistActivity, user))
                }
            }
        }

        binding.recyclerView.adapter = adapter
        binding.refreshLayout.also { refreshLayout ->
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    val viewModel = this@BlacklistActivity.viewModel
                    // Paging continues from the last loaded item's sortId; with no last item the
                    // call receives null.
                    ServiceHubRepository.getInstance().against(
                        LifecycleDistributor(viewModel.lifecycleOwner),
                        viewModel.lastItem()?.sortId,
                        viewModel::moreObserver
                    )
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    val viewModel = this@BlacklistActivity.viewModel
                    // A refresh passes an empty string instead of a sortId and reports to
                    // refreshObserver rather than moreObserver.
                    ServiceHubRepository.getInstance().against(
                        LifecycleDistributor(viewModel.lifecycleOwner),
                        "",
                        viewModel::refreshObserver
                    )
                }
            })
            // Calls onRefresh without the user pulling, so the list loads as the screen opens.
            refreshLayout.autoRefresh()
        }
    }
}
