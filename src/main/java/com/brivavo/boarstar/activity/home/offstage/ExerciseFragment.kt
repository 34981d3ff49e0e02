/*
 * Shows the exercise list in a pull-to-refresh layout. onCreateView binds the layout to the
 * fragment's ExerciseViewModel. onViewCreated adds padding, a divider and a BindingAdapter, then
 * wires the refresh and load-more gestures to ServiceHubRepository.exercise. Refresh passes an
 * ExerciseRefreshFactory and load-more passes an ExerciseMoreFactory, and both wrap the same view
 * model. The listener must be attached before autoRefresh is called at the end.
 */
package com.brivavo.boarstar.activity.home.offstage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import app.click.BaseFragment
import app.util.AppUtils
import app.databinding.ExerciseItemBinding
import app.databinding.RefreshLayoutBinding
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Exercise
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import home.ExerciseItemClickListener
import home.ExerciseViewModel
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import rx.LifecycleDistributor

class ExerciseFragment : BaseFragment() {
    /**
     * Kept as a fragment field, so its items outlive a recreated view, and the auto refresh at the
     * end is skipped when items are already loaded.
     */
    private val viewModel: ExerciseViewModel by lazy { ExerciseViewModel() }
    private lateinit var binding: RefreshLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<RefreshLayoutBinding>(inflater, R.layout.refresh_layout, container, false).apply {
            root.setBackgroundResource(R.color.gray_50)
            // Each request below builds its LifecycleDistributor from this owner, tying requests
            // to the view's lifecycle rather than the fragment's.
            viewModel.lifecycleOwner = viewLifecycleOwner
            adapter= viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            refreshLayout.run {
                // Only the top padding changes, to applyDimension(1, 16f) truncated to an Int; the
                // other three sides keep their current values.
                setPadding(paddingLeft, AppUtils.applyDimension(1, 16f).toInt(), paddingRight, paddingBottom)
            }
            val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                // The !! throws if the drawable cannot be loaded.
                setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_20dp)!!)
            }
            val listAdapter = object : BindingAdapter<Exercise>(ItemList()) {

                override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
                    val itemBinding = DataBindingUtil.inflate<ExerciseItemBinding>(layoutInflater, R.layout.exercise_item, parent, false)
                    return BindingViewHolder2<ExerciseItemBinding>(itemBinding)
                }

                override fun bindItem(binding: ViewDataBinding, item: Exercise) =
                    with(binding as ExerciseItemBinding) { setExercise(item) }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // The listener is set on every bind, not once at creation, because a recycled
                    // holder comes back at a new position.
                    holder.itemView.setOnClickListener(ExerciseItemClickListener(this@ExerciseFragment, this, position))
                    super.onBindViewHolder(holder, position)
                }
            }
            with(recyclerView) {
                addItemDecoration(divider)
                adapter = listAdapter
            }
            with(refreshLayout) {
                setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        with(viewModel) {
                            // lastItem()?.sortId is null when the list is empty.
                            ServiceHubRepository.getInstance().exercise(LifecycleDistributor(lifecycleOwner), lastItem()?.sortId, ExerciseMoreFactory(this))
                        }
                    }

                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        with(viewModel){
                            // An empty string goes in place of a sortId, so a refresh never
                            // depends on the current last item.
                            ServiceHubRepository.getInstance().exercise(LifecycleDistributor(lifecycleOwner), "", ExerciseRefreshFactory(this))
                        }
                    }
                })
            }
        }
        // autoRefresh fires the onRefresh listener set above, so the first load takes the same
        // path as a manual pull.
        if (viewModel.items.isEmpty()) {
            binding.refreshLayout.autoRefresh()
        }
    }
}
