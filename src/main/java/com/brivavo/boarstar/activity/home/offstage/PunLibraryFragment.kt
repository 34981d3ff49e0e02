/*
 * Hosts the pun library list. onCreateView registers with EventBus, inflates the layout and gives
 * the view model and a LifecycleDistributor the view's lifecycle owner. onViewCreated then wires
 * the adapter, divider, tab radio group and pull-to-refresh control. Refresh and load-more pick
 * the list type from the radio button and call the view model, and delete events remove the
 * matching pun from its items. The EventBus registration made in onCreateView is undone in
 * onDestroyView, so the two stay paired for each view.
 */
package com.brivavo.boarstar.activity.home.offstage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.click.BaseFragment
import org.greenrobot.eventbus.EventBus
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Pun
import app.databinding.RadioViewBinding
import app.event.PunDeletedEvent
import home.FragmentHostBindingBase
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import recycler.ItemList
import com.scwang.smart.refresh.layout.api.RefreshLayout
import rx.LifecycleDistributor
import app.util.RecyclerViewHelper

class PunLibraryFragment : BaseFragment() {
    lateinit var binding: RadioViewBinding
    /**
     * Created anew for each view in onCreateView; PunItemActions passes it to like requests, so it
     * must not be read before a view exists.
     */
    lateinit var distribute: LifecycleDistributor
    val viewModel by lazy { PunLibraryViewModel() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        EventBus.getDefault().register(this)
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater,
            R.layout.fragment_pun_library, container, false) as RadioViewBinding
        // Must be set before any refresh or load, because the view model builds a
        // LifecycleDistributor from owner on every call.
        viewModel.owner = viewLifecycleOwner
        distribute = LifecycleDistributor(viewLifecycleOwner)
        binding.viewModel = viewModel
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelete(event: PunDeletedEvent) {
        // Searches from the end and removes only the last pun with the event's id; nothing changes
        // when none matches.
        val index = viewModel.items.indexOfLast { it.id == event.id }
        if (index != -1) {
            viewModel.items.removeAt(index)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val itemList = ItemList<Pun>()
        val listAdapter = PunListAdapter(this, itemList)
        // Jump back to the top when items are inserted at the start of the list
        listAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // TOP is 0, so the list scrolls to the first row only when the insert starts at
                // the head; inserts at later positions leave the scroll position alone.
                if (positionStart == TOP) {
                    binding.recyclerView.layoutManager?.scrollToPosition(0)
                }
            }
        })

        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // mutate() gives this drawable its own state, so tinting it gray does not alter other
        // users of the same divider resource.
        divider.setDrawable(resources.getDrawable(R.drawable.divider_8dp, null)!!
            .apply { mutate().setTint(resources.getColor(R.color.gray_50, null)) })
        with(binding.recyclerView) {
            adapter = listAdapter
            addItemDecoration(divider)
            RecyclerViewHelper.setup(this)
        }

        binding.radioGroup.setOnCheckedChangeListener(FragmentHostBindingBase(this))
        binding.refreshLayout.apply {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // A checked radioButton selects type 0, which the view model sends to the
                    // hottest feed; otherwise type 1 selects the latest feed.
                    if (binding.radioButton.isChecked) {
                        viewModel.more(0)
                    } else {
                        viewModel.more(1)
                    }
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    if (binding.radioButton.isChecked) {
                        viewModel.refresh(0)
                    } else {
                        viewModel.refresh(1)
                    }
                }
            })
            // An automatic refresh runs only while the lazily created view model has no items, so
            // a recreated view keeps the list it already loaded.
            if (viewModel.items.isEmpty()) {
                autoRefresh()
            }
        }
    }

    companion object {
        const val TOP = 0
    }
}
