/*
 * Base fragment for a club stage list that pages through ServiceHubRepository.clubStages.
 * Subclasses only choose the type code. It binds the list layout and the view model, and it sets
 * an adapter that renders each Performance as a card with two click targets. Pull-to-refresh
 * reloads from the start, and load-more continues after the last item's sortId. Each load uses a
 * LifecycleDistributor built from the view's lifecycle owner. On a view with no items, a refresh
 * starts automatically.
 */
package app.club

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import adapter.SimpleDiffCallback
import app.adapter.BindingAdapter
import app.click.BaseFragment
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.stage.club.LoadMoreObserverFactory
import com.brivavo.boarstar.activity.stage.club.RefreshObserverFactory
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import recycler.BindingViewHolder2
import rx.LifecycleDistributor
import com.brivavo.boarstar.data.Performance
import app.databinding.UserListBinding
import app.databinding.PerformanceCardBinding
import com.brivavo.boarstar.repository.ServiceHubRepository

abstract class StagesListFragment : BaseFragment() {
  lateinit var binding: UserListBinding
  /**
   * Created with the fragment object rather than through ViewModelProvider. Its items survive view
   * recreation while this fragment instance lives, but not a recreated fragment.
   */
  val viewModel = PerformanceViewModel2()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.fragment_stages_list, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The !! throws if the view was not inflated from a data-binding layout.
    binding = DataBindingUtil.bind<UserListBinding>(view)!!
    val owner = viewLifecycleOwner
    // Set from the current view before any refresh or load-more listener reads it, and replaced
    // each time a new view is created.
    viewModel.lifecycleOwner = owner
    binding.setViewModel(viewModel)

    val adapter = object : BindingAdapter<Performance>(SimpleDiffCallback<Performance>()) {
      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<PerformanceCardBinding>(layoutInflater, R.layout.stage_club_item, parent, false)
        return BindingViewHolder2(binding)
      }

      override fun bindItem(b: ViewDataBinding, any: Performance) {
        val binding = b as PerformanceCardBinding
        val performance = any as Performance
        binding.setPerformance(performance)

        // A tap on the card passes code 0 and a tap on its image passes code 1, both with the same
        // performance and this fragment.
        val listener = PerformanceClickListener(performance, this@StagesListFragment, 0)
        binding.root.setOnClickListener(listener)
        binding.imageView.setOnClickListener(PerformanceClickListener(performance, this@StagesListFragment, 1))
      }
    }

    binding.recyclerView.adapter = adapter
    binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
      override fun onLoadMore(refreshLayout: RefreshLayout) {
        val distributor = LifecycleDistributor(viewModel.lifecycleOwner)
        val repository = ServiceHubRepository.getInstance()
        // Continue after the sort id of the last loaded item
        val last = viewModel.lastItem()
        // With no loaded items, lastItem() is null and null is sent as the cursor; refresh sends
        // an empty string instead.
        repository.clubStages(distributor, type, last?.sortId, LoadMoreObserverFactory(viewModel))
      }

      override fun onRefresh(refreshLayout: RefreshLayout) {
        val distributor = LifecycleDistributor(viewModel.lifecycleOwner)
        // Starts from an empty cursor, and its results go through RefreshObserverFactory rather
        // than the load-more observer.
        ServiceHubRepository.getInstance().clubStages(distributor, type, "", RefreshObserverFactory(viewModel))
      }
    })

    // Refreshes only when the list is empty, so a recreated view that already has items shows them
    // without a new request.
    if (viewModel.items.size == 0) binding.refreshLayout.autoRefresh()
  }

  /**
   * Passed unchanged to every clubStages call, both for refresh and for load-more.
   */
  abstract val type: Int
}
