/*
 * Shows a pull-to-refresh list of users for one performance, filtered by district, and subclasses
 * supply the ActorsListViewModel that loads the pages. onViewCreated binds the view and passes the
 * performance id from the arguments to the view model. It then builds the card adapter, wires
 * refresh and load-more to the view model with the current district id, and starts an automatic
 * refresh. The district comes from the parent InvitationFragment on each resume, or from EventBus
 * district events received while resumed; either change clears the list and triggers a refresh.
 * The fragment is registered on EventBus only between onResume and onPause.
 */
package com.brivavo.boarstar.activity.stage.club

import android.graphics.drawable.ColorDrawable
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
import app.club.ActorPerformanceClickListener
import app.club.ActorsListViewModel
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.District
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.data.User
import app.databinding.UserCardBinding2
import app.databinding.RefreshLayoutBinding
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.ui.member.ClickHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import com.scwang.smart.refresh.layout.api.RefreshLayout
import rx.LifecycleDistributor
import app.util.RecyclerViewHelper

/**
 * Subclasses only have to supply createViewModel; the view model is built lazily on first use and
 * the same instance is reused afterwards.
 */
abstract class ActorsBaseFragment : BaseFragment() {

    /**
     * 数据绑定
     */
    private lateinit var binding: RefreshLayoutBinding

    /**
     * ViewModel
     */
    private val viewModel: Lazy<ActorsListViewModel> = lazy(this::createViewModel)

    /**
     * 获取 ViewModel
     *
     * @return 返回 ViewModel 对象
     */
    fun getViewModel(): ActorsListViewModel = viewModel.value

    /**
     * 行政区划
     */
    private var district: District? = null

    /**
     * 行政区划切换事件
     *
     * @param district 行政区划
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun districtEvent(district: District) {
        // Later refresh and load-more calls read this field, so they use the new district.
        this.district = district
        // Clearing before autoRefresh stops the previous district's users from showing while the
        // new page loads.
        viewModel.value.items.clear()
        binding.refreshLayout.autoRefresh()
    }

    /**
     * 创建视图
     *
     * @param inflater           布局填充器
     * @param container          父视图容器
     * @param savedInstanceState Bundle
     * @return 返回视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.refresh_layout, container, false)
    }

    /**
     * 创建 ViewModel
     *
     * @return 返回 ViewModel 对象
     */
    abstract fun createViewModel(): ActorsListViewModel

    /**
     * 视图暂停
     */
    override fun onPause() {
        // Unregistering here pairs with the register in onResume, so district events only reach
        // the fragment while it is resumed.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    /**
     * 界面已恢复
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        // The cast fails with an exception unless this fragment is a child of InvitationFragment.
        val district = (parentFragment as InvitationFragment).selectedDistrict
        // Reloads only when the parent has a district whose id differs from the one last loaded;
        // returning with the same id, say 5, keeps the list, and a null selection keeps whatever
        // is shown.
        if (district != null && district.id != this.district?.id) {
            this.district = district
            viewModel.value.items.clear()
            viewModel.value.refreshing.set(0)
            binding.refreshLayout.autoRefresh()
        }
    }

    /**
     * 视图创建后的调用
     *
     * @param view               视图
     * @param savedInstanceState Bundle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is lateinit, so districtEvent and onResume would throw if they ran before this
        // assignment.
        binding = RefreshLayoutBinding.bind(view)
        // The view model's loaders build their LifecycleDistributor from this owner, so requests
        // follow the view's lifecycle.
        viewModel.value.lifecycleOwner = viewLifecycleOwner
        // The "performance" argument is required; if it is missing, !! throws here.
        val performance = requireArguments().getParcelable<Performance>("performance")!!
        viewModel.value.performanceId = performance.id
        binding.setAdapter(viewModel.value)
        // One distributor for the view lifecycle is shared by every card's action listener.
        val distributor: LifecycleDistributor = LifecycleDistributor(viewLifecycleOwner)
        val adapter =
            object : BindingAdapter<User>(ItemList<User>()) {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecyclerView.ViewHolder {
                    return BindingViewHolder2(
                        DataBindingUtil.inflate<UserCardBinding2>(
                            layoutInflater,
                            R.layout.actor_invitation_item,
                            parent,
                            false
                        )
                    )
                }

                override fun bindItem(binding: ViewDataBinding, item: User) {
                    // The cast holds because onCreateViewHolder always inflates
                    // actor_invitation_item as UserCardBinding2.
                    val b = binding as UserCardBinding2
                    val user = item as User
                    b.setUser(user)
                    // Taps on the card body and taps on the action area go to different handlers,
                    // and both receive the same user and performance.
                    b.root.setOnClickListener(ClickHandler(this@ActorsBaseFragment, user, performance))
                    b.actionLayout.setOnClickListener(
                        ActorPerformanceClickListener(
                            this@ActorsBaseFragment,
                            distributor,
                            performance,
                            user,
                            b
                        )
                    )
                }
            }
        // Vertical dividers between cards, drawn in gray_50.
        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        decoration.setDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_50
                )
            )
        )
        binding.recyclerView.run {
            this.adapter = adapter
            RecyclerViewHelper.setup(this)
            addItemDecoration(decoration)
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // With no district chosen yet, the id falls back to 0.
                viewModel.value.refresh(district?.id ?: 0)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.value.loadMore(district?.id ?: 0)
            }
        })
        // Starts the first load as soon as the view exists, with whatever district is set at that
        // moment, which is id 0 if none is set.
        binding.refreshLayout.autoRefresh()
    }
}
