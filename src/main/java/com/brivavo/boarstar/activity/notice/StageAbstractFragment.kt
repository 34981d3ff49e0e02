/*
 * Shows a paged list of stage notices in a pull-to-refresh layout and leaves navigation and user
 * display to subclasses. onViewCreated binds the layout to a lazily created StageViewModel and
 * attaches a data-binding adapter for the rows. It also wires refresh and load-more to
 * ServiceHubRepository.stageNotice, handing it observer factories. StageRefreshObserver and
 * StageMoreObserver then write each response into viewModel.items, and the refresh path also ends
 * the refresh state through the view model.
 */
package com.brivavo.boarstar.activity.notice

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.click.BaseFragment
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.PerformanceAction
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import androidx.databinding.DataBindingUtil
import app.databinding.PerformanceActionBinding
import app.databinding.RefreshLayoutBinding
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import rx.LifecycleDistributor
import viewmodel.StageItemClickListener
import viewmodel.StageViewModel

/**
 * Base fragment listing stage notices with pull-to-refresh and load-more;
 * subclasses decide where to navigate and how to show a user.
 */
abstract class StageAbstractFragment : BaseFragment() {

  /**
   * Created once per fragment instance, so its items outlive a destroyed and recreated view, which
   * is what the empty-list check before autoRefresh relies on.
   */
  val viewModel: StageViewModel by lazy { StageViewModel() }

  lateinit var binding: RefreshLayoutBinding

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
  ): View {
    return inflater.inflate(R.layout.refresh_layout, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The lifecycle owner is set to the view's lifecycle here, before either listener below reads
    // it to build a LifecycleDistributor.
    binding = DataBindingUtil.bind<RefreshLayoutBinding>(view)!!.apply {
      viewModel.lifecycleOwner = viewLifecycleOwner
      adapter = viewModel
    }

    // Each row inflates stage_notice_item as a PerformanceActionBinding, so the cast in bindItem
    // always matches the holder created here.
    val adapter = object : BindingAdapter<PerformanceAction>(ItemList()) {
      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder2<PerformanceActionBinding>(
          DataBindingUtil.inflate(layoutInflater, R.layout.stage_notice_item, parent, false)
        )
      }

      override fun bindItem(binding: ViewDataBinding, item: PerformanceAction) {
        binding as PerformanceActionBinding

        binding.setPerformanceAction(item)

        // Avatar and content get listeners built with indexes 0 and 1, while the whole row uses
        // the other constructor, giving three separate click targets per item.
        binding.avatarImage.setOnClickListener(StageItemClickListener(this@StageAbstractFragment, item, 0))
        binding.contentLayout.setOnClickListener(StageItemClickListener(this@StageAbstractFragment, item, 1))
        binding.root.setOnClickListener(StageItemClickListener(item, this@StageAbstractFragment))
      }
    }

    binding.recyclerView.adapter = adapter

    // Draws a 2-pixel gray_50 line between rows.
    requireContext().dividerBuilder().apply {
      size(2, TypedValue.COMPLEX_UNIT_PX)
      color(requireContext().getColor(R.color.gray_50))
    }.build().addTo(binding.recyclerView)

    binding.refreshLayout.apply {
      setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
        override fun onLoadMore(refreshLayout: RefreshLayout) {
          // Pages from the last loaded item's sortId; if lastItem() returns null, null is passed.
          ServiceHubRepository.getInstance()
            .stageNotice(
              LifecycleDistributor(viewModel.lifecycleOwner),
              viewModel.lastItem()?.sortId,
              StageMoreObserver(viewModel),
            )
        }

        // Refresh passes an empty string instead of a sortId and uses the refresh observer, whose
        // success replaces the list rather than appending.
        override fun onRefresh(refreshLayout: RefreshLayout) {
          ServiceHubRepository.getInstance()
            .stageNotice(
              LifecycleDistributor(viewModel.lifecycleOwner),
              "",
              StageRefreshObserver(viewModel),
            )
        }
      })

      // Load the first page when nothing has been loaded yet.
      if (viewModel.items.size == 0) {
        autoRefresh()
      }
    }
  }

  abstract fun navigate(arguments: Bundle?)

  abstract fun showUser(user: User?)

  companion object {
    const val START_INDEX = 0
  }
}
