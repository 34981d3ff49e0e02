/*
 * Shows show search results in a grid refresh list for the query held in the activity-scoped
 * SearchInputViewModel. onCreateView builds a ShowListViewModel for that query, binds it and
 * creates the LifecycleDistributor. onViewCreated then builds a ShowAdapter whose listener handles
 * several actions: toggling likes (login required), opening the landing screen for a tapped show,
 * and opening user profiles. Refresh and load-more call ServiceHubRepository.searchShow directly,
 * each with its own factory wrapping the view model. EventBus delivers DeleteShowEvent between
 * onCreateView and onDestroyView so deleted shows leave the list.
 */
package com.brivavo.boarstar.activity.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.click.BaseFragment
import app.collecting.ProfileNavigator
import app.databinding.RefreshListBinding3
import app.landing.ShowActionListener
import app.landing.ShowAdapter
import app.util.AppUtils
import app.util.RecyclerViewHelper
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Mood
import com.brivavo.boarstar.data.Show
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.event.DeleteShowEvent
import rx.LifecycleDistributor
import lists.ShowListViewModel
import lists.SearchInputViewModel
import decoration.DividerDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchShowFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the keyword matches the one the activity's search input holds.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[SearchInputViewModel::class.java]
    }

    private lateinit var binding: RefreshListBinding3
    private lateinit var showViewModel: ShowListViewModel
    private lateinit var adapter: ShowAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val span = resources.displayMetrics.widthPixels / 2
        context.resources.getDimension(R.dimen.dimen_8dp).toInt()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        EventBus.getDefault().register(this)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.grid_refresh_layout,
            container,
            false
        )
        // The query is fixed at view creation; get()!! throws if searchText holds null.
        showViewModel = ShowListViewModel(viewModel.searchText.get()!!).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        binding.setViewModel(showViewModel)
        distribute = LifecycleDistributor(viewLifecycleOwner)
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelete(event: DeleteShowEvent) {
        // Keeps the last matching position
        var index = -1
        // All items are checked, so if an id appears twice only the later position is removed.
        for (i in 0 until showViewModel.items.size) {
            if (showViewModel.items[i].id == event.id) {
                index = i
            }
        }
        // No match leaves index at -1, so a deletion event for a show outside these results
        // changes nothing.
        if (index != -1) {
            showViewModel.items.removeAt(index)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here matches the registration in onCreateView, so the bus stops calling
        // onDelete once the view is gone.
        EventBus.getDefault().unregister(this)
    }


    /**
     * Assigned in onCreateView from viewLifecycleOwner, which runs before onViewCreated builds the
     * listener that passes it to the like requests.
     */
    private lateinit var distribute: LifecycleDistributor

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ShowAdapter(requireContext(), object : ShowActionListener {
            override fun onShowLikeClick(show: Show) {
                // A logged-out user is sent to login, and the show's like state and count stay
                // unchanged.
                if (!AppUtils.isLoggedIn(requireContext())) {
                    LoginActivity.start(requireContext())
                    return
                }

                // The toggle updates local state before sending the request: with like 5 and liked
                // 0, a tap gives like 6 and liked 1 and calls showStandpoint, and a second tap
                // gives 5 and 0 and calls revokeShowStandpoint.
                if (show.mood?.liked == 1) {
                    show.mood?.liked = 0
                    show.like--
                    ServiceHubRepository.getInstance().revokeShowStandpoint(distribute, show.id, "like")
                } else {
                    // A show with no mood gets a new Mood, which is assigned only after liked is
                    // set.
                    val mood = show.mood ?: Mood()
                    mood.liked = 1
                    show.like++
                    show.mood = mood
                    ServiceHubRepository.getInstance().showStandpoint(distribute, show.id, "like")
                }
                // The row is found by indexOf, so it is redrawn with the changed count.
                adapter.notifyItemChanged(showViewModel.items.indexOf(show))
            }

            override fun onShowClick(show: Show) {
                // The landing activity gets a one-item list with the tapped show, a start position
                // of 0 and the search keyword under the extras keys.
                val list = arrayListOf(show)
                val keyword = viewModel.searchText.get()!!
                val from: Fragment = host
                val intent = Intent(from.context, ShowSearchLandingActivity::class.java)
                intent.putExtras(Bundle().apply {
                    putParcelableArrayList("BS_EXTRA_1", list)
                    putInt("BS_EXTRA_2", 0)
                    putString("BS_EXTRA_3", keyword)
                })
                from.startActivity(intent)
            }

            override fun onUserClick(user: User) {
                ProfileNavigator.openUserPage(requireContext(), user)
            }

            // The grid rows have no comment button; a comment request opens the landing like a tap.
            override fun onShowCommentClick(show: Show) = onShowClick(show)
        })
        // Scroll back to the top when items are inserted at the start
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // A refresh places results at position 0 and scrolls to the top, while load-more
                // appends after existing rows and keeps the scroll position.
                if (positionStart == 0) {
                    binding.recyclerView.layoutManager?.scrollToPosition(0)
                }
            }
        })

        val divider = DividerDecoration(ContextCompat.getDrawable(
                requireContext(), R.drawable.divider_8dp)!!, 0)

        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(divider)
        RecyclerViewHelper.configure(recyclerView)

        val refreshLayout: SmartRefreshLayout = binding.refreshLayout
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                showViewModel.apply {
                    // The cursor is the last loaded item's sortId, or null when the list is empty;
                    // results go to SearchShowMoreFactory, which holds this view model.
                    ServiceHubRepository.getInstance().searchShow(
                        LifecycleDistributor(lifecycleOwner), query, lastItem()?.sortId, SearchShowMoreFactory(this)
                    )
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                showViewModel.apply {
                    // Refresh passes a fixed cursor instead of a sortId and hands results to
                    // SearchShowRefreshFactory.
                    ServiceHubRepository.getInstance().searchShow(
                        LifecycleDistributor(lifecycleOwner), query, "", SearchShowRefreshFactory(this)
                    )
                }
            }
        })
        // autoRefresh() runs the onRefresh branch above for the first search when no shows are
        // loaded.
        if (showViewModel.items.isEmpty()) {
            refreshLayout.autoRefresh()
        }
    }


}
