/*
 * Shows the recommended video feed as a refreshable list whose rows come from a RecommendViewModel
 * kept for the fragment's lifetime. Pull-to-refresh fetches the first page through trendingVideo
 * and replaces the items. Load-more passes the last item's sortId and appends the result. Both
 * give the repository a provider that builds the observer. Like taps change the Show in place,
 * send a request through a distributor tied to the view lifecycle, and redraw that row. A
 * DeleteShowEvent, received on the main thread, removes the matching item.
 */
package com.brivavo.boarstar.activity.home.index

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.click.BaseFragment
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.pun.ShowRecommendLandingActivity
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Mood
import com.brivavo.boarstar.data.Show
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.databinding.RefreshListBinding3
import decoration.DividerDecoration
import app.event.DeleteShowEvent
import app.landing.ShowActionListener
import app.landing.ShowAdapter
import app.collecting.ProfileNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.LifecycleDistributor
import app.util.AppUtils
import app.util.RecyclerViewHelper
import viewmodel.RecommendViewModel

class RecommendFragment(

    ) : BaseFragment() {
    /**
     * Lazy and held by the fragment, not the view, so loaded items outlive a destroyed and
     * recreated view. The empty check at the end of onViewCreated relies on this.
     */
    val viewModel: RecommendViewModel by lazy {
        RecommendViewModel()
    }

    private lateinit var distribute: LifecycleDistributor

    private lateinit var binding: RefreshListBinding3


    override fun onAttach(context: Context) {
        super.onAttach(context);


        val r = context.resources
        val itemSpaceHorizontal = r.getDimension(R.dimen.dimen_8dp)
        val itemSize = r.displayMetrics.widthPixels / 2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with the unregister in onDestroyView, so delete events arrive only while a view
        // exists.
        EventBus.getDefault().register(this)

        binding = DataBindingUtil.inflate(inflater, R.layout.grid_refresh_layout, container, false)
        binding.setViewModel(viewModel)

        // Bound to the view lifecycle and used for like and unlike requests. lifecycleOwner is set
        // here because refresh and load-more build their own distributors from it.
        distribute = LifecycleDistributor(viewLifecycleOwner)
        viewModel.lifecycleOwner = viewLifecycleOwner

        return binding.root;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelete(event: DeleteShowEvent) {
        val list = viewModel.items;

        var deletePosition = -1;

        // The loop does not stop at a match, so with duplicate ids the last one is removed. A
        // value of -1 means none was found, and the list is left alone.
        for (index in 0 until list.size) {
            if (list!![index].id == event.id) {
                deletePosition = index;
            }
        }

        if (deletePosition != -1) {
            list.removeAt(deletePosition);

        }

    }




    override fun onDestroyView() {
        super.onDestroyView()

        EventBus.getDefault().unregister(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val deco = DividerDecoration(
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_8dp)!!,
            0
        )

        // The listener is built as a constructor argument before the adapter exists. It reaches
        // the adapter through this lateinit, which is set right after construction and before the
        // list is attached.
        lateinit var adapterHolder: ShowAdapter


        val adapter = ShowAdapter(requireContext(), object : ShowActionListener {
            override fun onShowLikeClick(show: Show) {
                if (!AppUtils.isLoggedIn(requireContext())) {
                    LoginActivity.start(requireContext())
                    return
                }

                // Each tap undoes only one existing stance, checked in the order like, awk, nb;
                // with none set, the tap adds a like. Example: liked 0 and awked 1 lowers awk by
                // one and revokes "awk"; the next tap then likes.
                if (show.mood?.liked == 1) {
                    //已经有喜欢了 取消喜欢
                    show.mood?.liked = 0;
                    show.like -= 1;
                    ServiceHubRepository.getInstance()
                        .revokeShowStandpoint(distribute, show.id, "like");
                } else if (show.mood?.awked == 1) {
                    //已经有吐槽了 取消吐槽
                    show.mood?.awked = 0
                    show.awk -= 1;
                    ServiceHubRepository.getInstance()
                        .revokeShowStandpoint(distribute, show.id, "awk");
                } else if (show.mood?.nbed == 1) {
                    //已经有装X了 取消装X
                    show.mood?.nbed = 0;
                    show.impressive -= 1;
                    ServiceHubRepository.getInstance()
                        .revokeShowStandpoint(distribute, show.id, "nb");
                } else {
                    //发起喜欢
                    val mood = show.mood ?: Mood()
                    mood.liked = 1;
                    show.like += 1;
                    show.mood = mood;

                    ServiceHubRepository.getInstance()
                        .showStandpoint(distribute, show.id, "like");
                }

                // Redraws only this Show's row, found by its position in viewModel.items.
                adapterHolder.notifyItemChanged(viewModel.items.indexOf(show))

            }

            override fun onShowClick(show: Show) {
                // Copies the items so the landing screen gets a snapshot, together with the tapped
                // show's index in it.
                val videos = ArrayList<Show>(viewModel.items)
                val videoIndex = viewModel.items.indexOf(show)
                ShowRecommendLandingActivity.launch(
                    requireContext(),
                    videos,
                    videoIndex
                )

            }

            override fun onUserClick(user: User) {
                ProfileNavigator.openUserPage(requireContext(), user)
            }

            // The grid card (video_show_item) has no comment control, so nothing calls this.
            override fun onShowCommentClick(show: Show) {}

        })

        adapterHolder = adapter;
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                //置顶
                if (positionStart == 0) {
                    binding.recyclerView.layoutManager?.scrollToPosition(0)
                }
            }
        })

        val recyclerView = binding.recyclerView;
        RecyclerViewHelper.configure(recyclerView)
        recyclerView.adapter = adapter;
        recyclerView.addItemDecoration(deco);

        val refreshLayout = binding.refreshLayout;

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Each request gets its own distributor, bound to ON_DESTROY of the view lifecycle
                // owner stored in onCreateView.
                val requestDistribute = LifecycleDistributor(
                    viewModel.lifecycleOwner,
                    event = Lifecycle.Event.ON_DESTROY
                )
                // A null cursor asks for the first page. RefreshRequestProvider's handlers then
                // replace the items and end the refresh.
                ServiceHubRepository.getInstance()
                    .trendingVideo(requestDistribute, null, RefreshRequestProvider(viewModel))
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                val requestDistribute = LifecycleDistributor(
                    viewModel.lifecycleOwner,
                    event = Lifecycle.Event.ON_DESTROY
                )
                // The last item's sortId is the paging cursor and is null when the list is empty.
                // MoreRequestProvider appends the response.
                ServiceHubRepository.getInstance()
                    .trendingVideo(
                        requestDistribute,
                        viewModel.lastItem()?.sortId,
                        MoreRequestProvider(viewModel)
                    );
            }
        });

        // Only an empty list starts a refresh, so a recreated view keeps the items the view model
        // already holds.
        if (viewModel.items.isEmpty()) {
            refreshLayout.autoRefresh()
        }

    }

    companion object {


        const val DEFAULT_INDEX = 0;

    }
}
