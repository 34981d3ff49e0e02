/*
 * Shows system notices in a pull-to-refresh list, paged through ServiceHubRepository.system. The
 * binding and a new SystemViewModel are created in onCreateView, so each view starts with an empty
 * model and onViewCreated always triggers autoRefresh. Refresh and load-more hand the repository
 * observer factories that write into viewModel.items. The refresh factory also ends the refresh
 * state.
 */
package com.brivavo.boarstar.activity.notice

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.click.BaseFragment
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.NoticeSystem
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.databinding.NoticeBinding
import app.databinding.RefreshLayoutBinding
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import rx.LifecycleDistributor
import viewmodel.SystemViewModel

/**
 * Fragment listing system notices with pull-to-refresh and load-more.
 */
class SystemFragment : BaseFragment() {

  lateinit var binding: RefreshLayoutBinding
  /**
   * Replaced on every onCreateView, so loaded notices do not survive view recreation, unlike the
   * stage list's lazy model.
   */
  lateinit var viewModel: SystemViewModel

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
  ): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.refresh_layout, container, false)
    viewModel = SystemViewModel().apply {
      lifecycleOwner = viewLifecycleOwner
    }
    binding.apply {
      adapter = viewModel
    }
    return binding.root
  }

  @SuppressLint("UseCompatLoadingForDrawables")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Rows inflate notice_system_item as NoticeBinding, which keeps the cast in bindItem valid.
    val adapter = object : BindingAdapter<NoticeSystem>(ItemList()) {
      override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
      ): RecyclerView.ViewHolder = BindingViewHolder2<NoticeBinding>(
        DataBindingUtil.inflate(this@SystemFragment.layoutInflater, R.layout.notice_system_item, parent, false)
      )

      override fun bindItem(binding: ViewDataBinding, item: NoticeSystem) {
        binding as NoticeBinding
        binding.setNotice(item)
      }
    }

    // The inset drawable replaces DividerItemDecoration's default divider and is drawn between
    // rows of the vertical list.
    val divider = ContextCompat.getDrawable(
      requireContext(),
      R.drawable.divider_inset_h_16dp
    )
    val itemDecoration = DividerItemDecoration(
      requireContext(),
      DividerItemDecoration.VERTICAL
    )
    itemDecoration.setDrawable(divider!!)

    binding.recyclerView.run {
      addItemDecoration(itemDecoration)
      this.adapter = adapter
    }

    binding.refreshLayout.run {
      setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
        override fun onLoadMore(refreshLayout: RefreshLayout) {
          // Requests the page after the last item's sortId, passing null when lastItem() returns
          // none.
          ServiceHubRepository.getInstance()
            .system(
              LifecycleDistributor(viewModel.lifecycleOwner),
              viewModel.lastItem()?.sortId,
              SystemMoreObserver(viewModel),
            )
        }

        override fun onRefresh(refreshLayout: RefreshLayout) {
          // Refresh sends an empty string in place of a sortId and uses the refresh observer,
          // which replaces the items rather than appending.
          ServiceHubRepository.getInstance()
            .system(
              LifecycleDistributor(viewModel.lifecycleOwner),
              "",
              SystemRefreshObserver(viewModel),
            )
        }
      })

      // Runs with no emptiness check because the view model was just created and holds nothing
      // yet.
      autoRefresh()
    }
  }
}
