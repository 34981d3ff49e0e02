/*
 * Shows a searchable, pageable list of users for the performance passed in the fragment arguments,
 * with an action on each row aimed at that user and performance. Submitting a search stores the
 * keyword in ActorSearchViewModel and starts the refresh layout's refresh. The refresh listener
 * asks ServiceHubRepository for the first page, and load-more asks for the page after the last
 * item's sortId. Results come back through SearchActorViewModelRefresh and
 * SearchActorViewModelMore, which replace or append the view model's items.
 */
package com.brivavo.boarstar.activity.stage.club

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.click.BaseFragment
import app.club.ActorPerformanceClickListener
import app.club.ActorSearchViewModel
import app.databinding.SearchBinding
import app.databinding.UserCardBinding
import app.ui.member.ClickHandler
import app.util.RecyclerViewHelper
import app.util.AppUtils
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.adapter.BindingAdapter
import adapter.BindingViewHolder
import recycler.ItemList
import rx.LifecycleDistributor

/**
 * 搜索演员并邀请其加入演出
 */
class SearchActorFragment : BaseFragment() {

    /**
     * Built directly rather than through a ViewModelProvider, so it belongs to this fragment
     * instance and is not kept when the fragment is recreated.
     */
    private val viewModel = ActorSearchViewModel()
    private lateinit var binding: SearchBinding

    //=======================================================
    //  Lifecycle Overrides
    //=======================================================

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_search_actor, group, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // DataBindingUtil.bind returns null when the view was not inflated from a data-binding
        // layout, and the !! then throws.
        binding = DataBindingUtil.bind<SearchBinding>(view)!!
        // Set before any listener can fire, because both refresh callbacks read lifecycleOwner
        // from the view model each time they run.
        viewModel.lifecycleOwner = viewLifecycleOwner
        // The fragment needs a Performance under the key "performance": requireArguments throws
        // when there are no arguments, and !! throws when the key is absent.
        val performance = requireArguments().getParcelable<Performance>("performance")!!
        viewModel.performanceId = performance.id
        binding.setViewModel(viewModel)

        // Recycler View.
        val distributor = LifecycleDistributor(viewLifecycleOwner)
        val items = ItemList<User>()
        val adapter = object : BindingAdapter<User>(items) {
            override fun onCreateViewHolder(
                parent: ViewGroup, viewType: Int
            ): RecyclerView.ViewHolder {
                return BindingViewHolder(
                    DataBindingUtil.inflate<UserCardBinding>(layoutInflater, R.layout.actor_invitation_item, parent, false).root)
            }

            // Each bound row gets listeners that capture its own user and row binding, so a click
            // on a row acts only on that row's user.
            override fun bindItem(viewBinding: ViewDataBinding, item: User) {
                val binding = viewBinding as UserCardBinding
                val user = item as User
                binding.setUser(user)
                binding.root.setOnClickListener(ClickHandler(this@SearchActorFragment, user, performance))
                // Receives the row binding together with the one distributor built above, which
                // every row shares.
                binding.actionLayout.setOnClickListener(
                    ActorPerformanceClickListener(
                        this@SearchActorFragment,
                        distributor,
                        performance,
                        user,
                        binding
                    )
                )
            }
        }
        val itemDecoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val divider = ContextCompat.getColor(requireContext(), R.color.gray_50)
        itemDecoration.setDrawable(ColorDrawable(divider))
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        RecyclerViewHelper.setup(recyclerView)
        recyclerView.addItemDecoration(itemDecoration)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Paging cursor taken from the last item held. If lastItem() returns null, null is
                // sent, which is the same value onRefresh sends.
                val sortId = viewModel.lastItem()?.sortId

                val lifecycleOwner = viewModel.lifecycleOwner
                val lifecycleOwner1 = LifecycleDistributor(lifecycleOwner)

                ServiceHubRepository.getInstance().searchActors(
                    lifecycleOwner1,
                    viewModel.performanceId,
                    viewModel.keyword,
                    sortId,
                    SearchActorViewModelMore(viewModel)
                )
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                val lifecycleOwner = viewModel.lifecycleOwner
                val lifecycleOwner1 = LifecycleDistributor(lifecycleOwner)

                // Refresh always sends a null cursor with the current keyword, and its result
                // callback clears the list before adding the new actors.
                ServiceHubRepository.getInstance().searchActors(
                    lifecycleOwner1,
                    viewModel.performanceId,
                    viewModel.keyword,
                    null,
                    SearchActorViewModelRefresh(viewModel)
                )
            }
        })
        binding.searchInput.setOnEditorActionListener(
            TextView.OnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
                var keyword = v.text.toString()
                // Accepts the IME search action or any key event whose key code is Enter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    // An empty query falls back to the hint text
                    if (keyword.isEmpty()) {
                        keyword = binding.searchInput.hint?.toString() ?: ""
                    }
                    // The keyboard is hidden even when no keyword results, and the event is still
                    // reported as handled.
                    AppUtils.hideKeyboard(requireActivity())
                    if (!keyword.isEmpty()) {
                        // The keyword is stored before autoRefresh so that onRefresh, which reads
                        // viewModel.keyword, searches for it. Example: an empty field with hint
                        // "Search" stores "Search" and refreshes, while an empty field with no
                        // hint triggers nothing.
                        viewModel.keyword = keyword
                        binding.refreshLayout.autoRefresh()
                    }
                    return@OnEditorActionListener true
                }
                return@OnEditorActionListener false
            })
    }

}
