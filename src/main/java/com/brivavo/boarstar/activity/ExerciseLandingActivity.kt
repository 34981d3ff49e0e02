/*
 * Shows the landing screen for one exercise, identified only by an id passed in the intent extras.
 * onCreate binds an ExerciseFeedViewModel to the layout, starts loading the header via landing(),
 * and drives a paged feed through the refresh layout's refresh and load-more callbacks.
 * ExerciseFeedAdapter renders the feed rows and picks one of two item layouts per row by view
 * type. Tapping the left container opens a comment input whose callback publishes a pun, prepends
 * it to the feed and opens it. A RefreshEvent posted on the default EventBus re-runs the same
 * auto-refresh.
 */
package com.brivavo.boarstar.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.click.AppBarOffsetListener
import app.click.ExerciseLandingClickListener
import app.click.ExerciseFeedViewModel
import app.clicks.BoxStoreHolder
import app.collecting.ProfileNavigator
import app.databinding.ProfileHeaderBinding
import app.databinding.PunBinding2
import app.databinding.ShowItemBinding
import app.util.AppUtils
import app.util.CollectionsUtils
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.pun.PunLandingActivity
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Exercise
import com.brivavo.boarstar.data.Feed
import com.brivavo.boarstar.data.FeedData
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.data.User_
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.event.RefreshEvent
import home.ExerciseShareFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList

class ExerciseLandingActivity : SocialActivity() {
    companion object {

        @JvmStatic
        fun start(context: Context, exercise: Exercise) {
            val intent = Intent(context, ExerciseLandingActivity::class.java)
            val bundle = Bundle()
            bundle.putLong("BS_EXTRA_1", exercise.id)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * binding, viewModel and distribute are assigned in onCreate only after the id check passes,
     * so they stay unset on an activity that finished early.
     */
    lateinit var binding: ProfileHeaderBinding
    lateinit var viewModel: ExerciseFeedViewModel
    lateinit var distribute: LifecycleDistributor
    /**
     * Local ObjectBox box, read to attach the signed-in user to a pun that was just published.
     */
    private val userBox = BoxStoreHolder.boxStore.boxFor(User::class.java)
    /**
     * Created lazily from this activity's ViewModelProvider, so every tap reuses one instance and
     * overwrites its callback.
     */
    private val commentViewModel by lazy {
        ViewModelProvider(this).get(InputCommentViewModel::class.java)
    }

    /**
     * 0 doubles as the "no id given" marker, which is why getLong falls back to 0L.
     */
    private var exerciseId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.extras?.run {
            exerciseId = getLong("BS_EXTRA_1", 0L)
        }

        // Returning before setContentView means none of the views or listeners below are ever set
        // up for a missing id.
        if (exerciseId == 0L) {
            finish()
            return
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_exercise_landing)
        setupStatusBar()

        viewModel = ExerciseFeedViewModel(exerciseId)
        viewModel.lifecycleOwner = host
        binding.setHandler(viewModel)
        distribute = LifecycleDistributor(host)

        // Both heights feed the toolbar padding below and the app bar offset listener.
        val statusBarHeight = AppUtils.getStatusBarHeight(this)
        val actionBarHeight = AppUtils.getActionBarHeight(this)

        // Adjust top padding to fit status bar.
        binding.collapsingToolbar.setPadding(
            binding.collapsingToolbar.paddingLeft,
            statusBarHeight,
            binding.collapsingToolbar.paddingRight,
            binding.collapsingToolbar.paddingBottom
        )

        // Header loading starts separately from the feed, which is filled by the autoRefresh call
        // further down.
        viewModel.landing(LandingObserverFactory(viewModel))

        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(statusBarHeight, actionBarHeight, this))

        // The screen width is passed to the adapter so it can size show images in bindItem.
        val widthPixels = resources.displayMetrics.widthPixels
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.divider_8dp, null)!!
        // mutate() gives this drawable its own state, so the tint does not carry over to other
        // drawables loaded from divider_8dp.
        drawable.mutate().setTint(resources.getColor(R.color.gray_50, null))
        itemDecoration.setDrawable(drawable)
        val itemList = ItemList<Feed>()
        val adapter = ExerciseFeedAdapter(widthPixels, this, itemList)

        binding.commentList.addItemDecoration(itemDecoration)
        binding.commentList.adapter = adapter

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.more(MoreObserverFactory(viewModel))
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refresh(RefreshObserverFactory(viewModel))
            }
        })

        // Called after the listener is set, so the first feed load runs through onRefresh.
        binding.refreshLayout.autoRefresh()

        binding.coverImage.setOnClickListener(ExerciseLandingClickListener(this, 0))
        binding.leftContainer.setOnClickListener {
            // Signed-out users are sent to login and the comment input is not shown.
            if (!AppUtils.isLoggedIn(this)) {
                LoginActivity.start(host)
                return@setOnClickListener
            }
            // The second callback argument is ignored; only the text and the exercise id are
            // posted.
            commentViewModel.callback = { content, _ ->
                val params: Map<String, Any> = mapOf("content" to content, "exercise_id" to exerciseId)
                ServiceHubRepository.getInstance().publishPun(distribute, params) {
                    CallbackMaybeObserver<Pun>(context = host).apply {
                        setSuccessCallback { pun ->
                            val builder = userBox.query()
                            // Looks up the current user by id in the local box; findFirst yields
                            // null if that user is not stored.
                            builder.equal(User_.id, AppUtils.getUserId(host))
                            pun.user = builder.build().findFirst()
                            // The input is cleared only on success, so the text survives a failed
                            // publish.
                            commentViewModel.content.set("")
                            // Inserting at index 0 puts the new pun at the top of the feed before
                            // its own page opens.
                            viewModel.items.add(0, Feed(data = FeedData(joke = pun)))
                            PunLandingActivity.start(host, pun)
                        }
                        setErrorCallback { e ->
                            showToast(e.message ?: getString(R.string.unknown_error))
                        }
                    }
                }
            }
            InputCommentFragment.show(supportFragmentManager)
        }
        binding.avatarImage.setOnClickListener(ExerciseLandingClickListener(this, 1))
        binding.countText.setOnClickListener(ExerciseLandingClickListener(this, 2))

        EventBus.getDefault().register(this)
    }

    /**
     * Does nothing until the exercise is loaded and has a user.
     */
    fun onActionClick() {
        val u = viewModel.exercise.get()
        val user = u?.user
        if (user != null) {
            ProfileNavigator.openUserPage(host, user)
        }
    }

    /**
     * Delivered on the main thread because it touches the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(refreshEvent: RefreshEvent) {
        binding.refreshLayout.autoRefresh()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.more_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The share sheet receives the same exercise id under the same BS_EXTRA_1 key used to
        // start this activity.
        if (item.itemId == R.id.more) {
            ExerciseShareFragment().apply {
                arguments = Bundle().apply { putLong("BS_EXTRA_1", this@ExerciseLandingActivity.exerciseId) }
            }.show(supportFragmentManager, "ShareExercise")
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

/**
 * width is the screen width in pixels, taken from the activity.
 */
class ExerciseFeedAdapter(
    private val width: Int,
    val activity: ExerciseLandingActivity,
    items: ItemList<Feed>
) : BindingAdapter<Feed>(items) {

    override fun getItemViewType(position: Int): Int {
        // Each Feed item decides its own row type; onCreateViewHolder treats 1 as a show and any
        // other value as a pun.
        return items[position].viewType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The casts assume video_show_item2 and pun_item produce these binding classes. Each
        // handler gets this adapter, so it can call refresh for its row.
        val binding = if (viewType == 1) {
            (DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, R.layout.video_show_item2, parent, false) as ShowItemBinding).also {
                it.category = ExerciseShowActionHandler(activity, this)
            }
        } else {
            (DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, R.layout.pun_item, parent, false) as PunBinding2).also {
                it.handler = ExercisePunActionHandler(activity, this)
            }
        }
        return BindingViewHolder2(binding)
    }

    /** Redraws one row after its item changed in place. */
    fun refresh(position: Int) = notifyItemChanged(position)

    override fun bindItem(binding: ViewDataBinding, item: Feed) {
        val feed = item
        if (binding is ShowItemBinding) {
            // Show rows require data.video to be non-null and pun rows require data.joke, or the
            // assertions throw.
            val show = feed.data!!.video!!
            binding.setShow(show)
            // fitSize is given the screen width and the show's own width and height. Elements 0
            // and 1 of its result become the image's width and height in its layout params.
            val intArray = CollectionsUtils.fitSize(width, show.width, show.height)
            val layoutParams = binding.imgAvatar.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = intArray[0]
            layoutParams.height = intArray[1]
        } else if (binding is PunBinding2) {
            binding.setPun(feed.data!!.joke!!)
        }
    }
}
