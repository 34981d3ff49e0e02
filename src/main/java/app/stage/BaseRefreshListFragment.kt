/*
 * Base for fragments that show a pull-to-refresh, load-more list of Performance items, with each
 * subclass choosing the list through getListType. onViewCreated binds the inflated view, gives
 * listViewModel the view's lifecycle owner, installs a card adapter and a refresh listener, and
 * then starts a refresh if the model is still empty. Both refresh and load-more call actorStages
 * with the list type and a cursor. Every outcome of the request, whether success, completion or
 * error, stops the matching spinner.
 */
package app.stage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import com.brivavo.boarstar.data.PerformanceListResponse
import rx.CallbackMaybeObserver
import androidx.recyclerview.widget.RecyclerView
import app.click.BaseFragment
import app.click.ItemClickListener
import app.databinding.RefreshLayoutBinding
import app.databinding.PerformanceDetailBinding5
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import rx.LifecycleDistributor
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.repository.ServiceHubRepository

abstract class BaseRefreshListFragment : BaseFragment() {

    lateinit var binding: RefreshLayoutBinding

    /**
     * Held by the fragment rather than by the view, so loaded items outlive a destroyed and
     * recreated view.
     */
    val listViewModel = ListViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.refresh_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = RefreshLayoutBinding.bind(view)

        binding.root.setBackgroundColor(requireContext().getColor(R.color.gray_50))

        // Reassigned for every new view because each view has its own lifecycle owner; the request
        // scopes below read it.
        listViewModel.lifecycleOwner = viewLifecycleOwner
        binding.adapter = listViewModel
        val items = ItemList<Performance>()

        val adapter = object : BindingAdapter<Performance>(items) {

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                return BindingViewHolder2(
                    DataBindingUtil.inflate<PerformanceDetailBinding5>(layoutInflater, R.layout.stage_actor_item, parent, false)
                )
            }

            override fun bindItem(viewBinding: ViewDataBinding, item: Performance) {
                val itemBinding = viewBinding as PerformanceDetailBinding5
                itemBinding.setPerformance(item)
                // A click on a row goes to ItemClickListener with that row's performance and this
                // fragment.
                itemBinding.root.setOnClickListener(ItemClickListener(item, this@BaseRefreshListFragment))
            }
        }

        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                val viewModel = listViewModel
                val type = getListType()
                val scope = LifecycleDistributor(viewModel.lifecycleOwner)
                // The cursor is the sortId of the last loaded item, or null when nothing is loaded
                // yet; the new items are appended.
                ServiceHubRepository.getInstance().actorStages(scope, type, viewModel.lastItem()?.sortId) {
                    CallbackMaybeObserver<PerformanceListResponse>().apply {
                        setSuccessCallback {
                            viewModel.items.addAll(it.shows.orEmpty())
                            refreshLayout.finishLoadMore()
                        }
                        setCompleteCallback { refreshLayout.finishLoadMore() }
                        setErrorCallback { refreshLayout.finishLoadMore() }
                    }
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                val viewModel = listViewModel
                val type = getListType()
                val scope = LifecycleDistributor(viewModel.lifecycleOwner, event = Lifecycle.Event.ON_DESTROY)
                // An empty cursor asks for the list from its start.
                ServiceHubRepository.getInstance().actorStages(scope, type, "") {
                    CallbackMaybeObserver<PerformanceListResponse>().apply {
                        setSuccessCallback {
                            // Clearing before adding makes the reply replace the whole list; a
                            // null shows field leaves the list empty.
                            viewModel.items.clear()
                            viewModel.items.addAll(it.shows.orEmpty())
                            refreshLayout.finishRefresh()
                        }
                        setCompleteCallback { refreshLayout.finishRefresh() }
                        setErrorCallback { refreshLayout.finishRefresh() }
                    }
                }
            }
        })

        // Skips the automatic fetch when items are still present from an earlier view, for example
        // on return from the back stack.
        if (listViewModel.items.size == 0) {
            binding.refreshLayout.autoRefresh()
        }
    }

    abstract fun getListType(): Int
}
