/*
 * Shows a pull-to-refresh list of Pun items backed by a CollectingPunViewModel that is created for
 * each view and loads itself through refresh(). The view model is bound to the layout, and the
 * RecyclerView gets its own inner Adapter whose rows carry a PunActionListener and an
 * ItemClickListener. A PunDeletedEvent posted on EventBus removes the matching row from
 * viewModel.items while the view exists.
 */
package app.collecting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import app.click.BaseFragment
import app.click.ItemClickListener
import app.databinding.PunBinding
import app.databinding.RefreshLayoutBinding
import rx.LifecycleDistributor
import app.event.PunDeletedEvent
import app.util.RecyclerViewHelper
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Pun
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectingPunFragment : BaseFragment() {

    lateinit var binding: RefreshLayoutBinding
    lateinit var viewModel: CollectingPunViewModel
    lateinit var distribute: LifecycleDistributor

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Paired with unregister in onDestroyView, so each new view registers exactly once;
        // EventBus rejects a second register without an unregister in between.
        EventBus.getDefault().register(this)

        binding = DataBindingUtil.inflate(inflater, R.layout.refresh_layout, container, false)
        viewModel = CollectingPunViewModel()
        // Must be set before refresh() runs in onViewCreated, because the view model reads this
        // lateinit owner there.
        viewModel.lifecycleOwner = viewLifecycleOwner
        binding.setAdapter(viewModel)

        distribute = LifecycleDistributor(viewLifecycleOwner)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = Adapter()

        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // mutate() gives this drawable its own state, so the gray tint does not spread to other
        // users of the same resource.
        decoration.setDrawable(ResourcesCompat.getDrawable(resources, R.drawable.divider_8dp, null)!!.apply {
            mutate().setTint(resources.getColor(R.color.gray_50, null))
        })

        binding.recyclerView.apply {
            this.adapter = adapter
            addItemDecoration(decoration)
        }.also {
            RecyclerViewHelper.configure(it)
        }
        // Only pull-to-refresh stays active; no load-more is triggered from this list.
        binding.refreshLayout.setEnableLoadMore(false)

        viewModel.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelete(event: PunDeletedEvent) {
        viewModel.items.run {
            var index = -1
            // Scans the whole list and keeps the last match, so at most one item is removed; an
            // unknown id leaves the list unchanged.
            for (i in indices)
                if (get(i).id == event.id)
                    index = i
            if (index != -1)
                removeAt(index)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    inner class Adapter : BindingAdapter<Pun>(ItemList()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<PunBinding>(
                layoutInflater,
                R.layout.pun_collecting_item, parent, false
            )
            // The action listener is built once per view holder, with this fragment and this
            // adapter.
            binding.setItem(PunActionListener(this@CollectingPunFragment, this))
            return BindingViewHolder2(binding)
        }

        override fun bindItem(binding: ViewDataBinding, item: Pun) {
            binding as PunBinding
            binding.setPun(item)
            // Set again on every bind because holders are reused, so the title click always refers
            // to the item now shown.
            binding.titleText.setOnClickListener(ItemClickListener(this@CollectingPunFragment, item))
        }
    }

}
