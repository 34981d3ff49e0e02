/*
 * Shows a vertical feed of videos that snaps one page at a time, where each page gets its own
 * ExoPlayer while its view is attached to the window. The adapter builds and prepares a player
 * when a page is attached and releases it when the page is detached. The scroll listener records
 * which adapter position is current in playingPosition and starts that page's player. The
 * fragment's pause and resume callbacks stop and restart the visible players. Each page's click
 * listener handles comments, sharing, profiles, imitation, landscape playback, collecting,
 * following and three mutually exclusive reactions; it changes counters locally and reports them
 * through the view model, and subclasses supply that view model and may override initialPosition.
 */
package com.brivavo.boarstar.activity.pun

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper


import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.CommentSheetFragment
import com.brivavo.boarstar.activity.InputCommentFragment
import com.brivavo.boarstar.activity.InputCommentViewModel
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Comment
import com.brivavo.boarstar.data.Follow
import com.brivavo.boarstar.data.Mood
import com.brivavo.boarstar.data.Show
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import com.brivavo.boarstar.repository.ServiceHubRepository

import app.click.BaseFragment
import app.click.ItemClickListener
import app.click.VideoShareFragment

import app.databinding.ListRefreshBinding
import app.databinding.ShowDetailBindingBase
import bindings.DateBindingAdapters

import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import org.greenrobot.eventbus.EventBus
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

import app.event.CommentChangedEvent

import java.util.Objects

import app.landing.CoverVisibilityListener
import app.landing.LandingClickListener
import app.landing.VideoViewHolder

import app.collecting.ProfileNavigator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList

import com.google.android.exoplayer2.util.Util

import app.util.AppUtils
import app.util.RecyclerViewHelper

/**
 * 视频混排落地页
 */
abstract class ShowLandingFragment : BaseFragment() {

    companion object {
        /**
         * Default for initialPosition, so a subclass that does not override it starts at the first
         * item.
         */
        const val INITIAL_INDEX = 0 //初始可见位置
    }

    /**
     * Created in onCreateView from the view lifecycle owner and passed to every
     * ServiceHubRepository follow call, so it must not be read before onCreateView runs.
     */
    lateinit var distribute: LifecycleDistributor //数据管理器
    /**
     * Scoped to the activity, so any fragment of the same activity that asks
     * ViewModelProvider(requireActivity()) for this class gets this same instance; the comment
     * flow writes its callback, comment and content here before showing InputCommentFragment.
     */
    private val inputViewModel: InputCommentViewModel by lazy { ViewModelProvider(requireActivity()).get(InputCommentViewModel::class.java) }
    lateinit var binding: ListRefreshBinding
    abstract val viewModel: ShowLandingViewModel
    /**
     * Measured in onCreateView and used as the top margin of the empty, content and error layouts
     * and of each page's header and info layouts, so it is set before onViewCreated and before any
     * holder is created.
     */
    private var statusBarHeight = 0 //状态栏高度
    /**
     * Set only by onPause, so onResume does nothing on the first resume and leaves starting
     * playback to onViewAttachedToWindow.
     */
    private var resumePending = false //暂停后是否等待恢复播放
    /**
     * Adapter position whose player should be playing; it is -1 until onViewCreated copies
     * initialPosition into it, the scroll listener then updates it, and onViewAttachedToWindow
     * compares against it.
     */
    private var playingPosition = -1 //正在播放位置

    //重写初始化位置
    open val initialPosition: Int
        get() = INITIAL_INDEX

    /**
     * Runs on the main thread because refreshCommentCount changes views; events arrive only
     * between the register call in onCreateView and the unregister call in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commentEvent(event: CommentChangedEvent) {
        //评论成功
        refreshCommentCount()
    }

    /**
     * Registers for events, inflates the layout, ties the view model and the follow distributor to
     * the view lifecycle and reads the status bar height that later steps need.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //注册事件总线
        EventBus.getDefault().register(this)
        //绑定布局
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_show_landing, container, false)
        binding.setViewModel(viewModel)
        viewModel.lifecycleOwner = viewLifecycleOwner
        // Bound to viewLifecycleOwner instead of the fragment, so follow requests made through it
        // follow the lifetime of this view.
        distribute = LifecycleDistributor(viewLifecycleOwner)
        val context: Context = requireContext()
        statusBarHeight = AppUtils.getStatusBarHeight(context)
        return binding.root
    }

    /**
     * Pages that already left the window had their players released in onViewDetachedFromWindow,
     * so only the visible range is released here.
     */
    override fun onDestroyView() {
        //取消注册事件总线
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        //关闭视频播放器
        val manager = binding.recyclerView.layoutManager as LinearLayoutManager
        // With nothing visible both ends are -1, so the loop runs once with -1, finds no holder
        // and the ?. calls skip it.
        var index: Int = manager.findFirstVisibleItemPosition()
        val endIndex: Int = manager.findLastVisibleItemPosition()
        while (index <= endIndex) {
            // The nullable cast lets positions without a laid-out holder pass through as null
            // instead of throwing.
            val holder = binding.recyclerView.findViewHolderForLayoutPosition(index) as VideoViewHolder?
            holder?.player?.release()
            index++
        }
    }

    /**
     * Stops the visible players without releasing them, so they keep their media and position for
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        //暂停视频播放器
        val manager = binding.recyclerView.layoutManager as LinearLayoutManager
        var index: Int = manager.findFirstVisibleItemPosition()
        val endIndex: Int = manager.findLastVisibleItemPosition()
        while (index <= endIndex) {
            val holder = binding.recyclerView.findViewHolderForLayoutPosition(index) as VideoViewHolder?
            holder?.player?.setPlayWhenReady(false)
            index++
        }
        resumePending = true
    }

    override fun onResume() {
        super.onResume()
        // Only a resume that follows onPause restarts playback.
        if (!resumePending) {
            return
        }
        //恢复视频播放器
        val manager = binding.recyclerView.layoutManager as LinearLayoutManager?
        val index: Int = manager!!.findFirstVisibleItemPosition()
        // Guards against -1 from an empty layout and against an index past the end of the item
        // list; only the first visible page is restarted, and any other visible page stays paused.
        if (index >= 0 && index < viewModel.items.size) {
            val holder = binding.recyclerView.findViewHolderForLayoutPosition(index) as VideoViewHolder
            // autoPlay decides whether playback resumes; the play button is hidden while playing
            // and shown when the page stays paused.
            holder.player?.setPlayWhenReady(holder.autoPlay)
            (holder.binding as ShowDetailBindingBase).imagePlay.visibility = if (holder.autoPlay) View.GONE else View.VISIBLE
        }
        resumePending = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each top-level layout is pushed down by the status bar height so its content starts
        // below the status bar.
        val emptyLayoutParams: CoordinatorLayout.LayoutParams = binding.emptyLayout.layoutParams as CoordinatorLayout.LayoutParams
        emptyLayoutParams.topMargin = statusBarHeight
        binding.emptyLayout.setOnClickListener(LandingClickListener(this, 0))
        val contentLayoutParams: CoordinatorLayout.LayoutParams = binding.contentLayout.layoutParams as CoordinatorLayout.LayoutParams
        contentLayoutParams.topMargin = statusBarHeight
        binding.contentLayout.setOnClickListener(LandingClickListener(this, 1))
        val errorLayoutParams: ConstraintLayout.LayoutParams = binding.errorLayout.layoutParams as ConstraintLayout.LayoutParams
        errorLayoutParams.topMargin = statusBarHeight
        // Pull-to-refresh and load-more gestures are passed straight to the view model.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                viewModel.loadMore()
            }

            override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                viewModel.refresh()
            }
        })
        // Set before the adapter is attached, so the page at initialPosition starts playing when
        // onViewAttachedToWindow first sees it.
        playingPosition = initialPosition
        //适配视频列表
        val items: ItemList<Show> = ItemList()
        val adapter: ShowAdapter = ShowAdapter(this, items)
        // Snapping makes each fling settle on a single page, so the first visible position at idle
        // is the page the user stopped on.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        val recyclerView: RecyclerView = binding.recyclerView
        recyclerView.setAdapter(adapter)
        RecyclerViewHelper.setup(recyclerView)
        // Jumps to initialPosition without animation.
        recyclerView.scrollToPosition(initialPosition)
        recyclerView.addOnScrollListener(ShowScrollListener(adapter, this))
        // Only the size is checked, so initialPosition must be below items.size whenever items
        // exist; this fetches the follow state for the author of the starting page.
        if (viewModel.items.size > 0) {
            fetchFollowState(viewModel.items[initialPosition].user!!.id)
        }
    }

    class ShowAdapter(private val fragment: ShowLandingFragment,
                      items: ItemList<Show>
    ) : BindingAdapter<Show>(items) {

        /**
         * Creates one page, applies the status bar margins and installs a single click listener
         * for all of the page's clickable views, which dispatches on view id.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding: ShowDetailBindingBase = DataBindingUtil.inflate<ViewDataBinding>(
                    fragment.layoutInflater,
                    R.layout.show_landing_item, parent, false
            ) as ShowDetailBindingBase
            val holderLayoutParams: ConstraintLayout.LayoutParams
            holderLayoutParams = binding.layoutHeader.layoutParams as ConstraintLayout.LayoutParams
            holderLayoutParams.topMargin = fragment.statusBarHeight
            val infoLayoutParams: ConstraintLayout.LayoutParams = binding.layoutInfo.layoutParams as ConstraintLayout.LayoutParams
            infoLayoutParams.topMargin = fragment.statusBarHeight
            val holder = VideoViewHolder(binding)
            binding.setClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    //获取当前位置
                    val show = getItem(holder.getAdapterPosition())

                    // The comment list, share, profile, imitate and landscape actions run before
                    // the login check, so they work without logging in.
                    if (view.id == R.id.btn_comment2) {
                        //展示评论列表
                        val manager: FragmentManager = fragment.childFragmentManager
                        CommentSheetFragment.show(manager, show.id)
                        return
                    }
                    if (view.id == R.id.btn_share) {
                        //分享视频
                        if (show != null) {
                            val manager: FragmentManager = fragment.childFragmentManager
                            VideoShareFragment.showShare(manager, show.id, show.user!!.id)
                        }
                        return
                    }
                    if (view.id == R.id.image_avatar || view.id == R.id.txt_username) {
                        //打开个人资料页
                        val context: Context = fragment.requireContext()
                        ProfileNavigator.openUserPage(context, show.user!!)
                        return
                    }
                    if (view.id == R.id.image_imitate) {
                        //模仿视频
                        val context: Context = fragment.requireContext()
                        ImitateActivity.startWithId(context, show.jokeId)
                        return
                    }
                    // The player is paused and removed from the inline view before
                    // LandscapeVideoFragment gets it, so only one view shows it at a time; the
                    // delegate puts it back and plays it or leaves it paused according to the flag
                    // it receives.
                    if (view.id == R.id.image_orientation) {
                        //切换横屏播放
                        holder.player?.setPlayWhenReady(false)
                        binding.player.setPlayer(null)
                        val manager: FragmentManager = fragment.childFragmentManager
                        val currentPlayer = holder.player
                        val delegate: (Boolean) -> Unit = { up: Boolean ->
                            binding.player.setPlayer(holder.player)
                            holder.player?.setPlayWhenReady(up)
                            binding.imagePlay.visibility = if (up) View.GONE else View.VISIBLE
                        }
                        val landscape = LandscapeVideoFragment()
                        landscape.player = currentPlayer
                        landscape.callback = delegate
                        landscape.show(manager, "LandscapeVideo")
                        return
                    }
                    // Every action below requires a logged-in user; otherwise login opens and the
                    // click ends.
                    val context: Context = fragment.requireContext()
                    if (!AppUtils.isLoggedIn(context)) {
                        //用户未登录
                        LoginActivity.start(fragment.requireActivity())
                        return
                    }

                    when (view.id) {
                        // Sets the callback that publishes the text, with comment?.id as the
                        // parent when replying, and clears comment and content so the input opens
                        // empty; on success the count of the first visible page goes up by one.
                        R.id.btn_comment -> {
                            //发表评论
                            fragment.inputViewModel.callback = { content: String, comment: Comment? ->
                                fragment.viewModel.publishShowComment(content, show.id, comment?.id) {
                                    fragment.showToast(R.string.success_comment)
                                    fragment.refreshCommentCount()
                                }
                            }
                            fragment.inputViewModel.comment = null
                            fragment.inputViewModel.content.set("")
                            val manager: FragmentManager = fragment.requireActivity().supportFragmentManager
                            InputCommentFragment.show(manager)
                        }
                        // Toggles collection locally before calling the view model. For example,
                        // with collected 1 and collect 10, collected becomes 0, the count shows 9,
                        // the icon turns white and reportShow runs with "collect"; otherwise a
                        // missing Mood is created, collect goes from 10 to 11, the icon turns
                        // yellow and addMood runs.
                        R.id.btn_collect -> {
                            //切换收藏状态
                            var color: Int
                            if (show.mood != null && show.mood!!.collected == 1) {
                                show.mood?.collected = 0
                                show.collect -= 1
                                binding.btnFirst.setIconResource(R.drawable.ic_collect_normal_18dp)
                                color = fragment.resources.getColor(R.color.white, null)
                                fragment.viewModel.reportShow(show.id, "collect")
                                fragment.showToast(R.string.tips_uncollection)
                            } else {
                                val mood: Mood = show.mood ?: Mood()
                                mood.collected = 1
                                show.collect += 1
                                show.mood = mood
                                binding.btnFirst.setIconResource(R.drawable.ic_collect_selected_18dp)
                                color = fragment.resources.getColor(R.color.yellow, null)
                                fragment.viewModel.addMood(show.id, "collect")
                                fragment.showToast(R.string.tips_collection)
                            }
                            binding.btnFirst.setText(AppUtils.formatCount(show.collect))
                            binding.btnFirst.setIconTint(ColorStateList.valueOf(color))
                        }
                        // The toast appears right away, without waiting for the request; on
                        // success updateFollowState applies the result to every page by the same
                        // author.
                        R.id.image_follow -> {
                            //关注博主
                            val userId: Long = show.user!!.id
                            val distributor: LifecycleDistributor = fragment.distribute
                            ServiceHubRepository.getInstance().follow(distributor, userId) {
                                val observer = CallbackMaybeObserver<Follow>()
                                observer.setSuccessCallback { response: Follow -> fragment.updateFollowState(response) }
                                observer
                            }
                            fragment.showToastRes(R.string.tips_follow)
                        }
                        else -> {
                            // Maps the tapped view to a reaction type: beer_layout gives "nb",
                            // downcast_layout gives "awk" and grinning_layout gives "like"; any
                            // other id ends the click with nothing changed.
                            var type = "nb"
                            if (view.id != R.id.beer_layout) {
                                type = "awk"
                                if (view.id != R.id.downcast_layout) {
                                    type = "like"
                                    if (view.id != R.id.grinning_layout) {
                                        return
                                    }
                                }
                            }
                            val mood: Mood = show.mood ?: Mood()
                            // The three reactions exclude one another: choosing one clears the
                            // other two and lowers their counters, and the chosen one toggles. For
                            // example, with liked 1, like 5 and nbed 0, tapping beer sets liked to
                            // 0 and like to 4, sets nbed to 1, raises impressive by one and calls
                            // addMood with "nb".
                            when {
                                type == "awk" -> {
                                    if (mood.liked == 1) {
                                        mood.liked = 0
                                        show.like -= 1
                                    }
                                    if (mood.nbed == 1) {
                                        mood.nbed = 0
                                        show.impressive -= 1
                                    }
                                    if (mood.awked == 0) {
                                        mood.awked = 1
                                        show.awk += 1
                                        fragment.viewModel.addMood(show.id, type)
                                    } else {
                                        mood.awked = 0
                                        show.awk -= 1
                                        fragment.viewModel.reportShow(show.id, type)
                                    }
                                    show.mood = mood
                                }
                                type == "like" -> {
                                    if (mood.awked == 1) {
                                        mood.awked = 0
                                        show.awk -= 1
                                    }
                                    if (mood.nbed == 1) {
                                        mood.nbed = 0
                                        show.impressive -= 1
                                    }
                                    if (mood.liked == 1) {
                                        mood.liked = 0
                                        show.like -= 1
                                        fragment.viewModel.reportShow(show.id, type)
                                    } else {
                                        mood.liked = 1
                                        show.like += 1
                                        fragment.viewModel.addMood(show.id, type)
                                    }
                                    show.mood = mood
                                }
                                type == "nb" -> {
                                    if (mood.awked == 1) {
                                        mood.awked = 0
                                        show.awk -= 1
                                    }
                                    if (mood.liked == 1) {
                                        mood.liked = 0
                                        show.like -= 1
                                    }
                                    if (mood.nbed == 0) {
                                        mood.nbed = 1
                                        show.impressive += 1
                                        fragment.viewModel.addMood(show.id, type)
                                    } else {
                                        mood.nbed = 0
                                        show.impressive -= 1
                                        fragment.viewModel.reportShow(show.id, type)
                                    }
                                    show.mood = mood
                                }
                            }
                            // All three icons and texts are redrawn because a single tap can
                            // change up to three of them.
                            var icon: Int
                            icon = if (show.mood != null && show.mood!!.liked == 1) {
                                R.drawable.ic_grinning_selected_38dp
                            } else {
                                R.drawable.ic_grinning_normal_38dp
                            }
                            DateBindingAdapters.bindText(binding.txtGrinning, fragment.getString(R.string.choice_grinning), show.like)
                            binding.imgMore.setImageResource(icon)
                            icon = if (show.mood != null && show.mood!!.nbed == 1) {
                                R.drawable.ic_beer_selected_38dp
                            } else {
                                R.drawable.ic_beer_normal_38dp
                            }
                            DateBindingAdapters.bindText(binding.txtBeer, fragment.getString(R.string.choice_beer), show.impressive)
                            binding.imgAvatar.setImageResource(icon)
                            icon = if (show.mood != null && show.mood!!.awked == 1) {
                                R.drawable.ic_downcast_selected_38dp
                            } else {
                                R.drawable.ic_downcast_normal_38dp
                            }
                            DateBindingAdapters.bindText(binding.txtDowncast, fragment.getString(R.string.choice_downcast), show.downcast())
                            binding.imgLike.setImageResource(icon)
                            // Plays the scale animation on the view that was tapped.
                            view.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.scale))
                        }
                    }
                }
            })
            return holder
        }

        /**
         * Builds a player only when the holder has none, which happens on the first attach and
         * after a detach has released the previous one.
         */
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            holder as BindingViewHolder2<*>
            val show: Show = getItem(holder.getAdapterPosition())
            val vh: VideoViewHolder = holder as VideoViewHolder
            if (vh.player == null) {
                val context: Context = fragment.requireContext()
                val uri: Uri = Uri.parse(show.video)
                // The user agent goes into the data source factory that every media source type
                // below shares.
                val userAgent: String = Util.getUserAgent(context, "com.brivavo.boarstar")
                val player: SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()
                vh.player = player
                val b: ShowDetailBindingBase = vh.binding as ShowDetailBindingBase
                b.player.setPlayer(player)
                b.player.setOnClickListener(ItemClickListener(vh, player))
                val dataSourceFactory = DefaultDataSourceFactory(context, userAgent)
                //按地址推断流类型：0 为 DASH，2 为 HLS，其余按普通文件播放
                val source = when (Util.inferContentType(uri, "")) {
                    0 -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
                    2 -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
                    else -> {
                        val mediaItem: MediaItem = MediaItem.fromUri(uri)
                        Objects.requireNonNull(mediaItem.playbackProperties)
                        ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                    }
                }
                // Adds a CoverVisibilityListener for this holder, then loops the media, prepares
                // it and keeps it paused, so pages next to the current one buffer without playing.
                player.addListener(CoverVisibilityListener(vh))
                player.setRepeatMode(1)
                player.setMediaSource(source)
                player.prepare()
                player.setPlayWhenReady(false)
            }
            // Only the page at playingPosition starts playing when attached, and its play button
            // is hidden.
            if (vh.getAdapterPosition() == fragment.playingPosition) {
                vh.player?.setPlayWhenReady(true)
                (holder.binding as ShowDetailBindingBase).imagePlay.visibility = View.GONE
            }
        }

        /**
         * Releasing and clearing the player here makes the next attach build a new one, so players
         * exist only for attached pages.
         */
        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            holder as BindingViewHolder2<*>
            val vh: VideoViewHolder = holder as VideoViewHolder
            vh.player?.release()
            vh.player = null
        }

        /**
         * Binds the show for data binding and shows the cover unless the attached player is
         * currently playing.
         */
        override fun bindItem(b: ViewDataBinding, item: Show) {
            val binding: ShowDetailBindingBase = b as ShowDetailBindingBase
            val show: Show = item as Show
            binding.setShow(show)
            val imageCover: View = binding.imgCover
            val player = binding.player.getPlayer()
            val playing: Boolean = player != null && player.isPlaying()
            imageCover.visibility = if (playing) View.GONE else View.VISIBLE
        }
    }

    /**
     * Works out the current page once scrolling stops and moves playback to it.
     */
    class ShowScrollListener(private val adapter: ShowAdapter,
                             private val fragment: ShowLandingFragment
    ) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // An empty list has no holder to look up, so nothing is done.
            if (adapter.getItemCount() == 0) {
                return
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //滑到了新的位置
                val position: Int = (recyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
                val holder: VideoViewHolder = fragment.binding.recyclerView.findViewHolderForAdapterPosition(position) as VideoViewHolder
                // Settling back on the same page changes nothing.
                if (position == fragment.playingPosition) {
                    //保持播放位置相同
                    return
                }
                //更新播放位置
                fragment.playingPosition = position
                // The new page plays or stays paused according to its autoPlay flag, and its play
                // button follows that choice.
                holder.player?.setPlayWhenReady(holder.autoPlay)
                (holder.binding as ShowDetailBindingBase).imagePlay.visibility = if (holder.autoPlay) View.GONE else View.VISIBLE
                //检查博主关注状态
                if (fragment.viewModel.items[position].user!!.followed == -2) {
                    fragment.fetchFollowState(fragment.viewModel.items[position].user!!.id)
                }
            }
        }
    }

    /**
     * Requires a VideoViewHolder at the position taken from the layout manager, and an
     * item at that index. A null holder fails the non-null cast.
     */
    fun refreshCommentCount() {
        val manager: LinearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val position: Int = manager.findFirstVisibleItemPosition()
        val holder: VideoViewHolder = binding.recyclerView.findViewHolderForLayoutPosition(position) as VideoViewHolder
        val show: Show = viewModel.items[position]
        // Adds one to the local comment count and rewrites the comment button text from it through
        // formatCount.
        show.comment += 1
        (holder.binding as ShowDetailBindingBase).btnThird.setText(AppUtils.formatCount(show.comment))
    }

    /**
     * Does nothing when the id is the logged-in user's own; otherwise it requests the follow state
     * through the view-bound distributor and passes the result to updateFollowState.
     */
    fun fetchFollowState(userId: Long) {
        val context: Context = requireContext()
        if (userId == AppUtils.getUserId(context)) {
            return
        }
        val distributor: LifecycleDistributor = distribute
        ServiceHubRepository.getInstance().followState(distributor, userId) {
            val observer = CallbackMaybeObserver<Follow>()
            observer.setSuccessCallback { response: Follow -> updateFollowState(response) }
            observer
        }
    }

    //同步列表中该博主的关注状态
    private fun updateFollowState(follow: Follow) {
        // Every item is checked because one author can appear on many pages, and each match is
        // rebound with notifyItemChanged so its follow control updates.
        viewModel.items.forEachIndexed { index, show ->
            val user = show.user
            if (user != null && user.id == follow.userId) {
                show.user?.followed = follow.followed
                binding.recyclerView.adapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Puts the show id into the arguments under "BS_EXTRA_1" and shows the sheet on the child
     * fragment manager.
     */
    fun showCommentSheet(show: Show) {
        val manager: FragmentManager = childFragmentManager
        val id: Long = show.id
        val sheet = CommentSheetFragment()
        val bundle = Bundle()
        bundle.putLong("BS_EXTRA_1", id)
        sheet.arguments = bundle
        sheet.show(manager, "CommentSheetFragment")
    }

    /**
     * context is null once the fragment is detached, and in that case the toast is skipped.
     */
    private fun showToast(resId: Int) {
        context?.let { AppUtils.showToast(it, resId) }
    }
}
