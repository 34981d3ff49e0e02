/*
 * Shows a paged list of open-mic shows in a RecyclerView inside a pull-to-refresh layout. The list
 * lives in a ShowViewModel bound through data binding, and the refresh layout's listener fills it
 * from the repository's openMicVideo endpoint: refresh replaces the items, and load-more appends a
 * page after the last item's sortId. Like taps change a show's mood and counters locally, redraw
 * that row and send the change through the repository. A DeleteShowEvent from the EventBus removes
 * the matching show, with registration in onCreateView paired with unregistration in
 * onDestroyView.
 */
package com.brivavo.boarstar.activity.home.offstage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.click.BaseFragment
import app.collecting.ProfileNavigator
import app.databinding.RefreshListBinding3
import app.landing.ShowActionListener
import app.landing.ShowAdapter
import app.util.AppUtils
import app.util.RecyclerViewHelper
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.pun.ShowOpenMicLandingActivity
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Mood
import com.brivavo.boarstar.data.Show
import com.brivavo.boarstar.data.ShowListResponse
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import decoration.DividerDecoration
import app.event.DeleteShowEvent
import home.ShowViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class OpenMicFragment : BaseFragment() {
    companion object {
        const val index = 0
    }

    private lateinit var adapter: ShowAdapter

    /**
     * Created on first access, which comes in onCreateView through setViewModel, and kept for the
     * fragment's life across view recreation.
     */
    private val viewModel by lazy {
        ShowViewModel()
    }

    private lateinit var binding: RefreshListBinding3

    /**
     * Set in onCreateView from the view's lifecycle owner and handed to every like and revoke
     * call, so it must exist before any row is clicked.
     */
    private lateinit var distribute: LifecycleDistributor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val divider_8dp = context.resources.getDimension(R.dimen.dimen_8dp)
        val halfWidth = context.resources.displayMetrics.widthPixels / 2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Paired with the unregister in onDestroyView, so events arrive only while a view exists.
        EventBus.getDefault().register(this)
        binding = DataBindingUtil.inflate<RefreshListBinding3>(inflater, R.layout.grid_refresh_layout, container, false)
        binding.setViewModel(viewModel)
        // Must be set before any request, because the refresh listener builds its
        // LifecycleDistributor from lifecycleOwner.
        viewModel.lifecycleOwner = viewLifecycleOwner
        distribute = LifecycleDistributor(viewLifecycleOwner, null, 1, null, null)
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelete(event: DeleteShowEvent) {
        // Scans the whole list: if several items share the id, the last match is removed, and an
        // unknown id leaves the list unchanged.
        var index = -1
        for (i in viewModel.items.indices) {
            if (viewModel.items[i].id == event.id) {
                index = i
            }
        }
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
        val divider = DividerDecoration(
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_8dp)!!,
            0
        )
        adapter = ShowAdapter(requireContext(), object : ShowActionListener {
            override fun onShowLikeClick(show: Show) {
                val loggedIn = AppUtils.isLoggedIn(requireContext())
                // Logged-out users are sent to the login screen, and the mood and counters stay as
                // they were.
                if (!loggedIn) {
                    LoginActivity.start(requireContext())
                    return
                }
                // An existing mood is withdrawn; without one the show gets a like
                when {
                    // Only the first set mood in the order liked, awked, nbed is withdrawn, each
                    // lowering its own counter; for example, liked=1 with like=5 becomes liked=0
                    // with like=4.
                    show.mood?.liked == 1 -> {
                        show.mood?.liked = 0
                        show.like--
                        ServiceHubRepository.getInstance().revokeShowStandpoint(distribute, show.id, "like")
                    }
                    show.mood?.awked == 1 -> {
                        show.mood?.awked = 0
                        show.awk--
                        ServiceHubRepository.getInstance().revokeShowStandpoint(distribute, show.id, "awk")
                    }
                    show.mood?.nbed == 1 -> {
                        show.mood?.nbed = 0
                        show.impressive--
                        ServiceHubRepository.getInstance().revokeShowStandpoint(distribute, show.id, "nb")
                    }
                    else -> {
                        // Reuses an existing Mood so its other fields are kept, or creates one
                        // when mood is null; the like count goes up by one, e.g. 4 to 5.
                        val mood = show.mood ?: Mood()
                        mood.liked = 1
                        show.like++
                        show.mood = mood
                        ServiceHubRepository.getInstance().showStandpoint(distribute, show.id, "like")
                    }
                }
                // The counters are changed locally, without waiting for a reply, and only the
                // clicked row is redrawn.
                adapter.notifyItemChanged(viewModel.items.indexOf(show))
            }

            override fun onShowClick(show: Show) {
                host.startActivity(
                    Intent(
                        host.context,
                        ShowOpenMicLandingActivity::class.java
                    ).apply {
                        // The landing screen gets a copy of the current list, built with
                        // toCollection into a new ArrayList, together with the tapped show's
                        // position in it.
                        putExtras(Bundle().apply {
                            putParcelableArrayList(
                                "BS_EXTRA_1",
                                viewModel.items.toCollection(arrayListOf())
                            )
                            putInt("BS_EXTRA_2", viewModel.items.indexOf(show))
                        })
                    })
            }

            override fun onUserClick(user: User) {
                ProfileNavigator.openUserPage(requireContext(), user)
            }

            // The open-mic card has no comment button.
            override fun onShowCommentClick(show: Show) {
            }
        })

        // Scroll back to the top when items are inserted at the start of the list
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Inserts that start further down leave the scroll position where it is.
                if (positionStart == 0) {
                    binding.recyclerView.layoutManager?.scrollToPosition(0)
                }
            }
        })

        val recyclerView = binding.recyclerView

        with(recyclerView) {
            RecyclerViewHelper.configure(this)
            // The label is needed because, inside with(recyclerView), a plain adapter refers to
            // the RecyclerView's own property.
            adapter = this@OpenMicFragment.adapter
            addItemDecoration(divider)
        }

        with(binding.refreshLayout) {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    with(viewModel) {
                        // Load-more continues after the last item's sortId and appends the
                        // returned videos; a null videos field adds nothing.
                        ServiceHubRepository.getInstance().openMicVideo(
                            LifecycleDistributor(lifecycleOwner, null, 1, null, null),
                            lastItem()?.sortId
                        ) {
                            // The loadingMore flag is handed to the observer for the duration of
                            // the page request.
                            CallbackMaybeObserver<ShowListResponse>(loadingMore).apply {
                                setSuccessCallback {
                                    it.videos?.let { shows ->
                                        items.addAll(shows)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    with(viewModel) {
                        // Passing null as the cursor fetches the first page.
                        ServiceHubRepository.getInstance().openMicVideo(
                            LifecycleDistributor(lifecycleOwner, null, 1, null, null),
                            null
                        ) {
                            CallbackMaybeObserver<ShowListResponse>(refreshing).apply {
                                setSuccessCallback {
                                    // The items are cleared only when videos is present, so a
                                    // response without videos keeps the old list.
                                    it.videos?.let { shows ->
                                        items.clear()
                                        items.addAll(shows)
                                    }
                                    // finishRefresh is called from the success, complete and error
                                    // callbacks, so each of these outcomes closes the refresh
                                    // header.
                                    finishRefresh()
                                }
                                setCompleteCallback {
                                    finishRefresh()
                                }
                                setErrorCallback {
                                    finishRefresh()
                                }
                            }
                        }
                    }
                }
            })
            // Only an empty list starts an automatic refresh, so a recreated view whose view model
            // still holds items shows them without a new request.
            if (viewModel.items.isEmpty()) {
                autoRefresh()
            }
        }
    }
}
