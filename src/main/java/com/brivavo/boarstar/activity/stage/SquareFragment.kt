/*
 * Loads the stage performances into a refresh layout, one page at a time. onViewCreated reads the
 * user type, binds the view, builds the adapter and starts the first load. load asks
 * ServiceHubRepository for the page after a sort id and hands it an observer. That observer
 * replaces or appends the shows and closes the layout's refresh and load-more states. A refresh
 * starts again with no sort id, and load-more starts from the last item's sort id.
 */
package com.brivavo.boarstar.activity.stage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import adapter.BindingAdapter2
import adapter.BindingViewHolder
import app.click.BaseFragment
import app.click.ItemClickListener
import app.databinding.ListItemBinding
import app.databinding.PerformanceCardBinding2
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.data.PerformanceListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

/**
 * The stage square of square_nav_graph: the latest performances, refreshed and paged by sort id.
 * A click goes through ItemClickListener (kind 19), which reads [listType].
 */
class SquareFragment : BaseFragment() {

    /** The user type SquareActivity was started with ("user_type"); 2 is a club. */
    @JvmField
    var listType = 0

    private lateinit var binding: ListItemBinding
    private lateinit var distributor: LifecycleDistributor
    private lateinit var adapter: BindingAdapter2<Performance>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_square, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once the view exists, because requireActivity needs the fragment attached;
        // ItemClickListener reads listType later.
        listType = requireActivity().intent.getIntExtra("user_type", 0)
        // The !! fails at once if the inflated fragment_square view has no data binding.
        binding = DataBindingUtil.bind(view)!!
        // One distributor per view, created before the first load, which passes it to the
        // repository.
        distributor = LifecycleDistributor(this)
        adapter = object : BindingAdapter2<Performance>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
                val itemBinding = DataBindingUtil.inflate<PerformanceCardBinding2>(layoutInflater, R.layout.square_item, parent, false)
                return BindingViewHolder(itemBinding.root)
            }

            override fun onBindItem(holder: BindingViewHolder, item: Performance, position: Int) {
                (holder.binding as PerformanceCardBinding2).setPerformance(item)
                holder.binding.root.setOnClickListener(ItemClickListener(item, this@SquareFragment))
            }
        }
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { load(null) }
        // The next page follows the last shown item's sortId; when the list is empty that is null,
        // so load-more reloads page one.
        binding.refreshLayout.setOnLoadMoreListener { load(adapter.items.lastOrNull()?.sortId) }
        load(null)
    }

    /** A null [sortId] reloads the first page; otherwise the page after that item is appended. */
    private fun load(sortId: String?) {
        // The 0 and 0L are passed as they stand; only sortId changes from call to call.
        ServiceHubRepository.getInstance().stages(distributor, 0, 0L, sortId) {
            CallbackMaybeObserver<PerformanceListResponse>().apply {
                setSuccessCallback { response ->
                    val shows = response.shows.orEmpty()
                    // A null sortId means the first page, so its shows replace the list; a missing
                    // shows field counts as an empty page.
                    if (sortId == null) adapter.setItems(shows) else adapter.addAll(shows)
                    binding.refreshLayout.finishRefresh()
                    // The third argument marks no more data when hasNext is 0; with hasNext 1,
                    // load-more stays available.
                    binding.refreshLayout.finishLoadMore(0, true, response.hasNext == 0)
                }
                setErrorCallback {
                    // Both states are closed as failed, since the request that failed may have
                    // been either a refresh or a load-more.
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
        }
    }
}
