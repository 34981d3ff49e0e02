package com.brivavo.boarstar.activity.user

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import rx.LifecycleDistributor
import app.base.core.databinding.ActivityBlacklistBinding
import app.base.core.databinding.FriendItemBinding
import app.base.core.list.AudioListAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import app.click.BaseActivity
import app.base.core.ui.screen.AgainstViewModel
import app.base.core.ui.screen.UserClickListener
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Shows users in a refreshable, pageable list. Tapping a row's content view hands that user to
 * UserClickListener.
 */
class BlacklistActivity : BaseActivity() {

    private lateinit var viewModel: AgainstViewModel
    private lateinit var binding: ActivityBlacklistBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_blacklist)
        // Set the lifecycle owner before any load, because both refresh listeners build their
        // LifecycleDistributor from it.
        viewModel = AgainstViewModel().also { it.lifecycleOwner = hostActivity() }
        binding.viewModel = viewModel
        initToolbar()

        val adapter = object : AudioListAdapter(ItemList()) {

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                return BindingViewHolder2(
                    DataBindingUtil.inflate<FriendItemBinding>(
                        layoutInflater,
                        R.layout.friend_item,
                        parent, false
                    )
                )
            }

            override fun onBindViewHolder(holder: BindingViewHolder2<*>, item: Any) {
                // Every item must be a User, otherwise this cast throws ClassCastException.
                val user = item as User
                val binder = holder.binding
                // Rows whose binding is not a FriendItemBinding are left unbound.
                if (binder is FriendItemBinding) {
                    binder.user = user
                    binder.contentView.setOnClickListener(UserClickListener(this, user))
                }
            }
        }

        binding.recyclerView.adapter = adapter
        binding.refreshLayout.also { refreshLayout ->
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    val viewModel = this@BlacklistActivity.viewModel
                    // Load-more passes the view model user's sortId, which is null when no user is
                    // set, and reports through moreObserver.
                    ServiceHubRepository.getInstance().loadList(
                        LifecycleDistributor(viewModel.lifecycleOwner),
                        viewModel.user?.sortId,
                        viewModel::moreObserver
                    )
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    val viewModel = this@BlacklistActivity.viewModel
                    // Refresh passes "" instead of a sortId and reports through refreshObserver.
                    ServiceHubRepository.getInstance().loadList(
                        LifecycleDistributor(viewModel.lifecycleOwner),
                        "",
                        viewModel::refreshObserver
                    )
                }
            })
            // Must follow setting the listener, since it triggers onRefresh to fill the list when
            // the screen opens.
            refreshLayout.autoRefresh()
        }
    }
}
