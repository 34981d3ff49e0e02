/*
 * Shows a topic landing screen for a topic id passed as the "MW_EXTRA_1" extra. The companion
 * start methods put the id into the intent and onCreate reads it back. onCreate then sizes the
 * cover and mask images from the screen width and wires the app-bar spring and offset listeners.
 * Only when the id is positive does it load detail through the view model, build a two-tab pager
 * and enable the follow button. The share menu item passes the loaded topic id and the optional
 * share object to ShareDialog, and publish results arrive through EventBus only between onStart
 * and onStop.
 */
package com.brivavo.buyinhand.activity.note

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayoutSpringBehavior
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.activity.LoginActivity
import com.brivavo.buyinhand.activity.base.BaseActivity
import com.brivavo.buyinhand.activity.base.BaseActivity2
import com.brivavo.buyinhand.databinding.ActivityTopicLandingBinding
import com.brivavo.buyinhand.event.PublishEvent
import com.brivavo.buyinhand.data.Share
import com.brivavo.buyinhand.data.note.Topic
import com.brivavo.buyinhand.util.ext.isLoggedIn
import org.parceler.Parcels
import net.lucode.hackware.magicindicator.ViewPager2Helper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is itself the click listener, but it only reacts to the follow button and ignores
 * every other id.
 */
class TopicLandingActivity : BaseActivity2(), View.OnClickListener {

    companion object {
        /**
         * Only the id is stored, not the Topic itself, under the same key that onCreate reads and
         * the share dialog arguments reuse.
         */
        private fun putTopicExtra(intent: Intent, topic: Topic): Intent {
            val bundle = Bundle()
            bundle.putLong("MW_EXTRA_1", topic.id)
            intent.putExtras(bundle)
            return intent
        }

        fun start(from: Fragment, topic: Topic) {
            val intent = Intent(from.context, TopicLandingActivity::class.java)
            putTopicExtra(intent, topic)
            from.startActivity(intent)
        }

        fun start(from: BaseActivity, topic: Topic) {
            val intent = Intent(from, TopicLandingActivity::class.java)
            putTopicExtra(intent, topic)
            from.startActivity(intent)
        }
    }

    /**
     * The view model is scoped to this activity and is created on first access, which happens when
     * onCreate assigns it to the binding.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(TopicViewModel::class.java) }
    private lateinit var binding: ActivityTopicLandingBinding
    /**
     * This is internal so other classes in the module can read or set it, and onCreateOptionsMenu
     * uses it to choose the white ellipsis icon while the bar is expanded.
     */
    internal var isCollapsed = false
    private var topicId = 0L
    /**
     * When this is still null, the share dialog receives only the topic id and no "MW_EXTRA_2"
     * parcel.
     */
    internal var share: Share? = null

    private fun setupPager(topicId: Long) {
        val fragments = arrayListOf<Fragment>()
        fragments.add(RecommendFragment.newInstance(topicId))
        fragments.add(LatestFragment.newInstance(topicId))
        val pagerAdapter = TopicPagerAdapter(this, fragments, this)
        // With exactly two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        binding.viewPager2.offscreenPageLimit = 2
        binding.viewPager2.adapter = pagerAdapter
        val titles = arrayListOf(getString(R.string.recommend), getString(R.string.latest))
        val navigator = CommonNavigator(this)
        navigator.scrollPivotX = 0.65f
        navigator.adapter = TabTitleAdapter(this, titles)
        binding.indicator.navigator = navigator
        // Keeps the indicator in sync with the pager
        ViewPager2Helper.bind(binding.indicator, binding.viewPager2)
    }

    override fun setupToolbar(showHomeAsUp: Boolean) {
        findViewById<Toolbar?>(R.id.toolbar)?.let {
            setSupportActionBar(it)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                if (showHomeAsUp) {
                    setDisplayHomeAsUpEnabled(true)
                    setHomeButtonEnabled(true)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCreate(event: PublishEvent) {
        // A null result counts as a failed publish, and any other value counts as success.
        if (event.result == null) showToast(R.string.publish_fail) else showToast(R.string.publish_success)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnFollow -> {
                // A logged-out user is sent to the login screen instead of following.
                if (isLoggedIn(this)) {
                    viewModel.follow(FollowCallback(this))
                } else {
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTopicLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupStatusBar()
        intent.extras?.apply {
            // A missing extra leaves the id at 0, which skips the detail load, the pager and the
            // follow listener further down.
            topicId = getLong("MW_EXTRA_1", 0L)
        }
        // Cover height is 12/25 of the screen width
        val height = resources.displayMetrics.widthPixels * 12 / 25
        // For a 1080-pixel-wide screen, 1080 * 12 / 25 truncates to 518 pixels, and the mask gets
        // the same height as the cover.
        binding.imageCover.apply {
            // The params object is changed in place and then assigned back, because the setter is
            // what makes the view lay out again.
            layoutParams = layoutParams.also {
                it.height = height
            }
        }
        binding.imageMask.apply {
            layoutParams = layoutParams.also {
                it.height = height
            }
        }
        // The cast throws unless the layout declares AppBarLayoutSpringBehavior on the app bar.
        val behavior = binding.appBar.let {
            val layoutParams = it.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.behavior
        } as AppBarLayoutSpringBehavior
        // The listener gets the same params objects and the base height, so it can resize both
        // images from that baseline.
        behavior.setSpringOffsetCallback(SpringOffsetListener(this, binding.imageCover.layoutParams, height, binding.imageMask.layoutParams))
        // The drawable is copied and mutated so the white tint, and the instance handed to
        // OffsetChangedListener, do not change other users of ic_back.
        val navigationIcon = getDrawable(R.drawable.ic_back)!!
            .constantState!!
            .newDrawable()
            .mutate()
            .apply {
                setTint(getColor(R.color.white))
            }
        binding.toolbar.navigationIcon = navigationIcon
        binding.appBar.addOnOffsetChangedListener(OffsetChangedListener(this, navigationIcon))
        binding.viewModel = viewModel
        binding.refreshListener = RefreshListener(this)
        if (topicId > 0L) {
            viewModel.loadDetail()
            setupPager(topicId)
            binding.btnFollow.setOnClickListener(this)
        }
        // The share button gets its listener even when the topic id is not positive.
        binding.btnShare.setOnClickListener(CommentClickListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_share, menu)
        menu.findItem(R.id.share).apply {
            if (!isCollapsed) icon = getDrawable(R.drawable.ic_ellipsis_white)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share -> {
                // Sharing is impossible until the detail has loaded, but returning true still
                // consumes the tap.
                if (viewModel.topic.get() == null) {
                    return true
                }
                val bundle = Bundle().apply {
                    putLong("MW_EXTRA_1", viewModel.topic.get()!!.id)
                    share?.let {
                        putParcelable("MW_EXTRA_2", Parcels.wrap(it))
                    }
                }
                ShareDialog().apply {
                    setListener(ShareResultCallback(this@TopicLandingActivity))
                    arguments = bundle
                }.show(supportFragmentManager, "share")
                return true
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts only while the activity is started, so non-sticky publish events
        // posted while it is stopped are not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
