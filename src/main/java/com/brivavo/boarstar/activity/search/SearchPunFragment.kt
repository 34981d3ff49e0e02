/*
 * Shows pun search results in a pull-to-refresh list, searching for the query held in the
 * activity-scoped SearchInputViewModel. onCreateView builds a PunListViewModel for that query and
 * binds it to the layout. onViewCreated then sets up the row adapter and routes refresh and
 * load-more gestures to the view model's refresh() and more(). EventBus registration lasts from
 * onCreateView to onDestroyView, so a PunDeletedEvent on the main thread removes the matching row
 * while a view exists.
 */
package com.brivavo.boarstar.activity.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.click.BaseFragment
import app.databinding.PunBinding2
import app.databinding.RefreshLayoutBinding
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Pun
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.event.PunDeletedEvent
import rx.LifecycleDistributor
import lists.PunListViewModel
import lists.SearchInputViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList

class SearchPunFragment : BaseFragment() {

    /**
     * Scoped to the activity, so this fragment reads the same input view model instance as the
     * activity's search field.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[SearchInputViewModel::class.java] }

    private lateinit var binding: RefreshLayoutBinding
    lateinit var punViewModel: PunListViewModel

    lateinit var distribute: LifecycleDistributor

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        EventBus.getDefault().register(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.refresh_layout, container, false)
        // The query is read once, when the view is created, so later edits to searchText apply
        // only to a new view; get()!! throws if searchText holds null.
        punViewModel = PunListViewModel(viewModel.searchText.get()!!).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        binding.setAdapter(punViewModel)
        distribute = LifecycleDistributor(viewLifecycleOwner)
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelete(event: PunDeletedEvent) {
        // Keeps the last matching position
        var index = -1
        // Every item is scanned, so with ids [3, 7, 3] and event id 3 the index ends at 2 and only
        // the second 3 is removed.
        for (i in 0 until punViewModel.items.size) {
            if (punViewModel.items[i].id == event.id) {
                index = i
            }
        }
        // Index stays -1 when the deleted pun is not in these results, and the list is left as it
        // is.
        if (index != -1) {
            punViewModel.items.removeAt(index)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = object : BindingAdapter<Pun>(ItemList()) {
            override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
                val punBinding = DataBindingUtil.inflate<PunBinding2>(layoutInflater, R.layout.pun_item,
                        parent, false)
                // Each row's handler gets both this fragment and the adapter that created the row.
                punBinding.setHandler(SearchPunListener(this@SearchPunFragment, this))
                return BindingViewHolder2(punBinding)
            }

            override fun bindItem(binding: ViewDataBinding, item: Pun) {
                (binding as PunBinding2).setPun(item)
            }
        }

        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply{
            setDrawable(resources.getDrawable(R.drawable.divider_8dp, null).apply {
                // mutate() gives this drawable its own state, so the tint does not spread to other
                // users of the same divider resource.
                mutate().setTint(resources.getColor(R.color.gray_50, null))
            })
        }


        binding.recyclerView.apply {
            addItemDecoration(divider)
            this.adapter = adapter
        }
        val refreshLayout: SmartRefreshLayout = binding.refreshLayout
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                punViewModel.more()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                punViewModel.refresh()
            }

        })
        // autoRefresh() starts the refresh gesture, which runs onRefresh above and so
        // punViewModel.refresh(), only when nothing is loaded yet.
        if (punViewModel.items.isEmpty()) {
            refreshLayout.autoRefresh()
        }
    }


}
