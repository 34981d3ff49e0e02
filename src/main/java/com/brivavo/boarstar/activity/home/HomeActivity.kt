/*
 * Shows the home screen, a bottom navigation bar that swaps one of four fragments into a single
 * container and sets the top bar's title and subtitle for each tab. The index tab is put in the
 * container at start, and tab changes happen only through the navigation listener. Between
 * onCreate and onDestroy the activity is registered on the default EventBus, and it copies upload
 * progress and errors into the StateViewModel. A back press first returns to the index tab, and it
 * leaves only when pressed twice within 1500 ms.
 */
package com.brivavo.boarstar.activity.home

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.click.BaseActivity
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.home.club.ClubFragment
import com.brivavo.boarstar.activity.home.index.IndexFragment
import com.brivavo.boarstar.activity.home.mine.UserFragment
import com.brivavo.boarstar.activity.pun.CreatorActivity
import com.brivavo.boarstar.activity.search.SearchActivity
import com.brivavo.boarstar.activity.user.login.LoginActivity
import app.databinding.BaseNavigationBinding
import app.event.UploadErrorEvent
import app.event.UploadProgressEvent
import app.state.StateViewModel
import home.OffstageFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.AppUtils

class HomeActivity : BaseActivity() {
    lateinit var binding: BaseNavigationBinding
    private lateinit var homeViewModel: StateViewModel
    /**
     * Time in ms of the back press that last showed the toast; 0 means none has been shown yet.
     */
    private var lastBackPressed = 0L
    /**
     * Each tab's fragment is built on first use and then kept, so switching back re-adds the same
     * instance.
     */
    private val indexFragment by lazy { IndexFragment() }
    private val offstageFragment by lazy { OffstageFragment() }
    private val clubFragment by lazy { ClubFragment() }
    private val userFragment by lazy { UserFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When another task already holds the app, this copy closes at once and skips binding,
        // view model setup and event registration.
        if (!isTaskRoot) {
            finish()
            return
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        volumeControlStream = AudioManager.STREAM_MUSIC
        homeViewModel = ViewModelProvider(this).get(StateViewModel::class.java)

        // The top bar's height is the status bar height plus the action bar height, for example 63
        // + 147 = 210.
        binding.rootLayout.layoutParams.also {
            it.height = AppUtils.getStatusBarHeight(this) + AppUtils.getActionBarHeight(this)
        }

        // A null tint list lets the menu icons show in their own colours.
        binding.navigationView.itemIconTintList = null
        binding.navigationView.setOnItemSelectedListener { item ->
            if (item.itemId == binding.navigationView.selectedItemId) return@setOnItemSelectedListener true
            when (item.itemId) {
                R.id.index -> {
                    binding.rootLayout.visibility = View.VISIBLE
                    binding.subtitleView.visibility = View.VISIBLE
                    binding.titleView.visibility = View.GONE
                    supportFragmentManager.commit { replace(R.id.fragment_container, indexFragment) }
                }

                R.id.offstage -> {
                    binding.rootLayout.visibility = View.VISIBLE
                    binding.subtitleView.visibility = View.VISIBLE
                    binding.titleView.visibility = View.GONE
                    supportFragmentManager.commit { replace(R.id.fragment_container, offstageFragment) }
                }

                R.id.club -> {
                    binding.rootLayout.visibility = View.VISIBLE
                    binding.subtitleView.visibility = View.GONE
                    binding.titleView.visibility = View.VISIBLE
                    supportFragmentManager.commit { replace(R.id.fragment_container, clubFragment) }
                }

                R.id.user -> {
                    // INVISIBLE hides the top bar but keeps its space in the layout, and the title
                    // and subtitle keep their last state.
                    binding.rootLayout.visibility = View.INVISIBLE
                    supportFragmentManager.commit { replace(R.id.fragment_container, userFragment) }
                }

                else -> return@setOnItemSelectedListener false
            }
            // Returning true accepts the selection so the item is highlighted, while the else
            // branch returns false and keeps the old item.
            true
        }

        // A user who is not logged in goes to login, and a logged-in user goes to the media
        // permission request.
        binding.profileButton.setOnClickListener {
            if (!AppUtils.isLoggedIn(this)) {
                LoginActivity.start(hostActivity())
            } else {
                CreatorActivity.requestMediaPermissions(hostActivity())
            }
        }

        binding.subtitleView.setOnClickListener {

            startActivity(Intent(this, SearchActivity::class.java))
        }

        binding.addButton.setOnClickListener {
            startActivity(Intent(this, CreatorActivity::class.java))
        }

        // The listener runs only on later selections, so the first fragment is placed here.
        supportFragmentManager.commit { replace(R.id.fragment_container, indexFragment) }
        // Registration comes after homeViewModel is set, so the handlers below can use it.
        EventBus.getDefault().register(this)
    }

    override fun onBackPressed() {
        // Setting selectedItemId fires the listener above, which puts back indexFragment and
        // restores the top bar.
        if (binding.navigationView.selectedItemId != R.id.index) {
            binding.navigationView.selectedItemId = R.id.index
            return
        }

        val now = System.currentTimeMillis()
        // With lastBackPressed = 10000, a press at 11200 (gap 1200) leaves the screen, but a press
        // at 12000 (gap 2000) shows the toast again and resets the time.
        if (now - lastBackPressed > 1500) {
            AppUtils.showToast(this, R.string.double_back)
            lastBackPressed = now
            return
        }
        onBackPressedDispatcher.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUpload(event: UploadProgressEvent) {
        // The progress fraction becomes a truncated percent, so 0.42 gives 42 and 0.999 gives 99.
        homeViewModel.count.set((event.progress * 100).toInt())
        homeViewModel.loading.set(!event.done)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUploadError(event: UploadErrorEvent) {
        // After an error the count goes back to 0 and loading is cleared, the same as a finished
        // upload.
        AppUtils.showToast(this, R.string.publish_failed)
        homeViewModel.count.set(0)
        homeViewModel.loading.set(false)
    }

    override fun onDestroy() {
        // The activity unregisters before super.onDestroy so that no event reaches it after it is
        // destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HomeActivity::class.java))
        }
    }
}
