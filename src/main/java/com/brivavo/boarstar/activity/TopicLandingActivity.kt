/*
 * Shows one topic's landing page: a darkened header image with topic info and a pull-to-refresh
 * list that mixes video shows and puns. onCreate reads the topic id from the intent and finishes
 * at once if it is missing. Otherwise it lays out the header and asks ServiceHubRepository for the
 * topic info. It then builds the adapter and starts the first feed page with autoRefresh. Each
 * request gets an observer factory that writes into the shared TopicFeedViewModel: refresh
 * replaces its items, load more appends to them, and EventBus delete events remove single entries.
 */
package com.brivavo.boarstar.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RefreshListBinding5
import app.databinding.PunBinding2
import app.databinding.ShowItemBinding
import app.util.AppUtils
import app.util.CollectionsUtils
import app.util.RecyclerViewHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Feed
import com.brivavo.boarstar.data.Topic
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.clicks.ClickDispatcher
import app.click.TopicFeedViewModel
import app.click.AppBarOffsetListener
import app.click.TopicShareFragment
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.event.DeleteShowEvent
import app.event.PunDeletedEvent
import rx.LifecycleDistributor
import recycler.BindingViewHolder2
import adapter.SimpleDiffCallback
import app.adapter.BindingAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/** The topic feed adapter as its row handlers see it: refresh(position) redraws one row. */
interface TopicFeedCallback {
    fun refresh(position: Int)
}

/**
 * Landing page of topic
 */
class TopicLandingActivity: SocialActivity() {

    /**
     * binding, viewModel and distribute are assigned only after the topic id check passes in
     * onCreate, so they stay uninitialised when the activity finishes early.
     */
    lateinit var binding: RefreshListBinding5

    lateinit var viewModel: TopicFeedViewModel

    lateinit var distribute: LifecycleDistributor

    /**
     * Device width in pixels, captured before the adapter exists; bindItem uses it as the width
     * that every video row is fitted to.
     */
    private var screenWidth = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get topic id
        val topicId = intent.extras?.getLong("BS_EXTRA_1", 0L) ?: 0L
        // getLong returns its 0L default when the extra is absent, and missing extras also give
        // 0L, so both cases close the page; the return skips all the setup below.
        if (topicId == 0L) {
            finish()
            return
        }

        distribute = LifecycleDistributor(host)
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)

        val metrics = resources.displayMetrics
        screenWidth = metrics.widthPixels

        // The layout must be inflated here, before any binding field below is touched.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_topic_landing)
        setupStatusBar()

        val statusBarHeight = AppUtils.getStatusBarHeight(this)
        val actionBarHeight = AppUtils.getActionBarHeight(this)

        // Keep the toolbar below the status bar
        val toolbarLP = binding.toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams
        toolbarLP.topMargin = statusBarHeight

        // Set top margin of the content to half of status bar plus action bar height
        val contentLP = binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
        // Worked number: a 24px status bar and a 56px action bar give (24 + 56) / 2 = 40px;
        // integer division drops the half when the sum is odd.
        contentLP.topMargin = (statusBarHeight + actionBarHeight) / 2

        // Perform various actions once landing page scrolling
        binding.appBar.addOnOffsetChangedListener(
            AppBarOffsetListener(statusBarHeight, actionBarHeight,this)
        )

        viewModel = TopicFeedViewModel(topicId)
        binding.viewModel = viewModel
        // The owner is set before the apply block, because the topic request there builds its
        // LifecycleDistributor from lifecycleOwner().
        viewModel.lifecycleOwner = host

        // onLoaded is only handed over here; TopicLandingViewModelLandingSuccess calls it after
        // topic.set, so topic.get()!! inside it already has the loaded topic.
        viewModel.apply {
            // define background image loading action
            val onLoaded: () -> Unit = {
                // Prepare background shadow image
                val backShadowColor = getColor(R.color.black_opacity50)
                val backShadow = ColorFilterTransformation(backShadowColor)
                val backPlaceholder = ShapeDrawable(RectShape()).apply {
                    // The same half-opaque black serves as the whole background when there is no
                    // image and as the placeholder while one loads.
                    paint.color = getColor(R.color.black_opacity50)
                }
                if (topic.get()!!.uri() == null) {
                    binding.backImage.background = backPlaceholder
                } else {
                    // GIF animation is switched off so the header stays a still frame, and the
                    // colour filter lays the black shade over the loaded image.
                    Glide.with(this@TopicLandingActivity).load(topic.get()!!.uri())
                        .placeholder(backPlaceholder)
                        .set(GifOptions.DISABLE_ANIMATION, true)
                        .apply(RequestOptions.bitmapTransform(backShadow))
                        .into(binding.backImage)
                }
            }

            // Load topic info
            ServiceHubRepository.getInstance().topicLanding(
                LifecycleDistributor(lifecycleOwner()), feedId, TopicLandingViewModelLanding(this, onLoaded)
            )
        }

        // Prepare show adapter
        val showAdapter = object : BindingAdapter<Feed>(SimpleDiffCallback()), TopicFeedCallback {
            // Row handlers receive the adapter as TopicFeedCallback and call this to redraw just
            // the row they changed.
            override fun refresh(position: Int) = notifyItemChanged(position)

            override fun getItemViewType(position: Int): Int {
                return getItem(position).viewType()
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                var b: ViewDataBinding
                // Only viewType 1 inflates the show layout with a TopicShowActionHandler; every
                // other value falls through to the pun layout with a TopicPunActionHandler.
                if (viewType == 1) {
                    val showBinding: ShowItemBinding =
                        DataBindingUtil.inflate(layoutInflater, R.layout.video_show_item2, parent, false)
                    b = showBinding
                    showBinding.category = TopicShowActionHandler(this@TopicLandingActivity, this)
                } else {
                    val punBinding: PunBinding2 =
                        DataBindingUtil.inflate(layoutInflater, R.layout.pun_item, parent, false)
                    b = punBinding
                    punBinding.handler = TopicPunActionHandler(this@TopicLandingActivity, this)
                }
                return BindingViewHolder2(b)
            }

            // The binding type decides the branch, so a show row's Feed must carry data.video and
            // a pun row's Feed data.joke; the !! throws otherwise.
            override fun bindItem(b: ViewDataBinding, item: Feed) {
                if (b is ShowItemBinding) {
                    val show = item.data!!.video!!
                    b.setShow(show)

                    // Adjust video layout size
                    val wha = CollectionsUtils.fitSize(
                        screenWidth,
                        show.width,
                        show.height
                    )
                    // fitSize gets the screen width and the show's own width and height, and its
                    // first two entries become the preview's width and height.
                    val contentLP = b.imgAvatar.layoutParams as ConstraintLayout.LayoutParams
                    contentLP.width = wha[0]
                    contentLP.height = wha[1]
                } else if (b is PunBinding2) {
                    val pun = item.data!!.joke!!
                    b.setPun(pun)
                }
            }
        }

        // Prepare item decorator for video show list
        val itemDecorator = DividerItemDecoration(this, RecyclerView.VERTICAL)
        // mutate() gives this drawable its own state, so the gray tint does not reach other users
        // of divider_8dp.
        itemDecorator.setDrawable(resources.getDrawable(R.drawable.divider_8dp, null)!!.apply {
            mutate().setTint(resources.getColor(R.color.gray_50, null))
        })

        // Prepare recycler view
        binding.recyclerView.apply {
            adapter = showAdapter
            addItemDecoration(itemDecorator)
            RecyclerViewHelper.setup(this)
        }

        // Prepare refresh layout
        binding.refreshLayout.apply {
            // Set RefreshListener
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // The cursor is the last item's sortId, or null when the list is empty;
                // TopicLandingViewModelMore appends the returned page.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.apply {
                        ServiceHubRepository.getInstance().topicFeed(LifecycleDistributor(lifecycleOwner()), feedId,
                            lastItem()?.sortId, TopicLandingViewModelMore(this))
                    }
                }

                // Refresh sends no sort id and uses TopicLandingViewModelRefresh, whose success
                // clears the items before adding the new page.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.apply {
                        ServiceHubRepository.getInstance().topicFeed(LifecycleDistributor(lifecycleOwner()), feedId,
                            "", TopicLandingViewModelRefresh(this))
                    }
                }
            })

            // autoRefresh fires onRefresh, so the first page loads through the same path as a pull
            // to refresh.
            autoRefresh()
        }

        binding.backButton.setOnClickListener(ClickDispatcher(this))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.topic_landing_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.more) {
            // Before the topic info arrives, topic is null and nothing opens, but the tap still
            // counts as handled.
            viewModel.topic.get()?.let {
                val fragment = TopicShareFragment()
                fragment.arguments = Bundle().apply {
                    // The share sheet gets the topic id under the same key that launch uses.
                    putLong("BS_EXTRA_1", it.id)
                }
                fragment.show(supportFragmentManager, "ShareTopic")
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Handlers run on the main thread, so items changes happen on the UI thread; only the last
     * entry with a matching video id is removed, and -1 means no match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelete(event: DeleteShowEvent) {
        val delIndex = viewModel.items.indexOfLast { it.data?.video?.id == event.id }
        if (delIndex != -1) viewModel.items.removeAt(delIndex)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelete(event: PunDeletedEvent) {
        // The same last-match rule applies here, matching on the pun's joke id.
        val deletedIndex = viewModel.items.indexOfLast { it.data?.joke?.id == event.id }
        if (deletedIndex != -1) viewModel.items.removeAt(deletedIndex)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in onCreate, so a destroyed page no longer receives
        // delete events.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * The id is stored under BS_EXTRA_1 for onCreate to read; a topic with id 0 would close
         * the page right away.
         */
        fun launch(context: Context, topic: Topic) {
            val intent = Intent(context, TopicLandingActivity::class.java)
            intent.putExtras(Bundle().apply {
                putLong("BS_EXTRA_1", topic.id)
            })
            context.startActivity(intent)
        }
    }
}
