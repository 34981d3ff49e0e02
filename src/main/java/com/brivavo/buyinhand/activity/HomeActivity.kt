/*
 * Runs the app's main screen: a bottom tab bar that swaps fragments into one content frame, a
 * start-side drawer, a publish button and an in-app update flow. onCreate builds the binding and a
 * HomeViewModel, attaches its callbacks, registers a download-complete receiver, opens the first
 * tab from the launch extra, then calls reload and load. Tab switches in this class go through
 * showFragment, which checks login for the center tab, caches the other fragments by view id and
 * keeps the tab radio buttons in step. EventBus delivers publish and upload events only between
 * onStart and onStop. The update dialog sets apkName, and installApk later builds the downloaded
 * file's path from it.
 */
package com.brivavo.buyinhand.activity

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.activity.base.BaseActivity
import com.brivavo.buyinhand.activity.base.BaseActivity2
import com.brivavo.buyinhand.activity.contract.ContentHost
import com.brivavo.buyinhand.activity.note.CategoryFragment
import com.brivavo.buyinhand.activity.user.UserFragment
import com.brivavo.buyinhand.databinding.ActivityHomeBinding
import com.brivavo.buyinhand.callback.CategoryPresenter
import com.brivavo.buyinhand.callback.CustomerServiceViewModel
import com.brivavo.buyinhand.callback.LandingPageViewModelFactory
import com.brivavo.buyinhand.data.Version
import com.brivavo.buyinhand.event.PublishEvent
import com.brivavo.buyinhand.event.UploadEvent
import com.brivavo.buyinhand.util.ext.dp
import com.brivavo.buyinhand.util.ext.isLoggedIn
import com.brivavo.buyinhand.util.ext.isSwitchEnabled
import com.brivavo.buyinhand.util.ext.statusBarHeight
import com.brivavo.buyinhand.util.ext.currentUserId
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主界面.
 */
class HomeActivity : BaseActivity2(), View.OnClickListener, ContentHost {

    /**
     * 调用此 [Activity].
     *
     * @param from 源 [Activity]
     * @param tab  调用的页面.
     */
    companion object Starter {

        @JvmStatic
        @JvmOverloads
        fun start(from: BaseActivity, tab: Int = 0) {
            val intent = Intent(from, HomeActivity::class.java)
            // onCreate opens the hunter tab only when this value is 1. Every other value,
            // including the default 0, opens home.
            intent.putExtras(Bundle().apply { putInt("MW_EXTRA_1", tab) })
            from.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityHomeBinding
    private lateinit var viewModel: HomeViewModel

    /**
     * Time of the last back press that showed the double-back toast. A second press within 1500 ms
     * of it exits.
     */
    private var timestamp = 0L
    private var lastTime = 0L
    /**
     * Set through ContentHost. While it is true, handleCreate drops publish events, but upload
     * progress is still applied.
     */
    private var ignoreEvents = false
    private var downloadReceiver: BroadcastReceiver? = null

    /**
     * Fragments cached by tab view id. The center tab is never stored, so a new UserFragment is
     * built on each visit.
     */
    private val fragments = SparseArray<Fragment?>()
    /**
     * Tab containers in the order home, category, hunter, center. showFragment expects the first
     * child of each to be a RadioButton.
     */
    private val tabGroups = arrayOfNulls<ViewGroup>(4)
    /**
     * Empty until the user accepts an update.
     */
    private var apkName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 当本 [Activity] 不是任务的根时直接结束.
        if (!isTaskRoot) {
            // This returns before binding and viewModel are assigned, which is why onDestroy
            // checks isInitialized and treats the receiver as nullable.
            finish()
            return
        }
        // 初始化布局.
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 创建 ViewModel.
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[HomeViewModel::class.java]
        viewModel.addCallback(LandingPageViewModelFactory(this))
        viewModel.addCallback(CustomerServiceViewModel(this))
        viewModel.addCallback(CategoryPresenter(this))
        binding.viewModel = viewModel
        // 初始化布局状态栏.
        setupStatusBar()
        // 添加点击监听器.
        binding.homeTab.setOnClickListener(this)
        binding.hunterTab.setOnClickListener(this)
        binding.categoryTab.setOnClickListener(this)
        binding.centerTab.setOnClickListener(this)
        binding.publishButton.setOnClickListener(PublishClickListener(this))
        tabGroups[0] = binding.homeTab
        tabGroups[1] = binding.categoryTab
        tabGroups[2] = binding.hunterTab
        tabGroups[3] = binding.centerTab
        // 展示 Fragment.
        val extras = intent.extras
        showFragment(
            if (extras != null && extras.getInt("MW_EXTRA_1", 0) == 1)
                R.id.hunter
            else
                R.id.home
        )
        downloadReceiver = DownloadReceiver(this)
        // Receives completed downloads from DownloadManager. onDestroy unregisters it.
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        setupDrawer()
        refresh()
        // The version callback is added before load() runs, so a version result from that load can
        // reach it.
        viewModel.addViewModelCallback(ViewModelCallback())
        viewModel.load()
        setupViews()
        viewModel.addCallback(DataCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        downloadReceiver?.let { unregisterReceiver(it) }
        // The early finish in onCreate leaves viewModel unset, and reading it here without this
        // check would throw.
        if (::viewModel.isInitialized) viewModel.clearCallbacks()
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means events posted while the activity is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun setIgnoreEvents(ignored: Boolean) {
        this.ignoreEvents = ignored
    }

    private fun closeDrawer() {
        binding.drawer.closeDrawer(GravityCompat.START)
    }

    private fun setupDrawer() {
        // Locked closed, the drawer cannot be swiped open. openDrawer can still open it from code.
        binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.drawerContent.let { content ->
            content.nestedView.apply {
                // Top padding equal to the status bar height keeps the drawer content below the
                // status bar.
                setPadding(
                    paddingLeft, statusBarHeight, paddingRight, paddingBottom
                )
            }
            val listener = DrawerClickListener(this)
            content.menuProfile.setOnClickListener(listener)
            content.menuOrders.setOnClickListener(listener)
            content.menuFavorites.setOnClickListener(listener)
            content.menuAddress.setOnClickListener(listener)
            content.menuService.setOnClickListener(listener)
            content.drawerToggle.setOnClickListener(DrawerOpenListener(this))
        }
    }

    private fun setupViews() {
        // 计算弹出的 View 与顶部之间的间隙.
        val offsetY = statusBarHeight + dp(42f).toInt()
        val enabled = isSwitchEnabled
        viewModel.centerVisible.set(enabled)
        viewModel.hunterVisibility.set(
            if (enabled) {
                0
            } else {
                -1
            }
        )
        // 移动图标到状态栏下方.
        (binding.imageCategory.layoutParams as ConstraintLayout.LayoutParams)
            .topMargin = offsetY
        binding.categoryArea.setOnClickListener(CategoryClickListener(this))
        binding.hunterArea.setOnClickListener(HunterClickListener(this))
        // 移动图标到状态栏下放.
        (binding.imageHunter.layoutParams as ConstraintLayout.LayoutParams)
            .topMargin = offsetY
        binding.centerArea.setOnClickListener(CenterClickListener(this))
    }

    // 打开下载目录中的安装包.
    fun installApk() {
        val intent = Intent(Intent.ACTION_VIEW)
        // Needed because the installer is started as a separate task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            apkName
        )
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.brivavo.boarstar.fileprovider", file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCreate(event: PublishEvent) {
        if (ignoreEvents) return
        // A null result counts as failure. On success the center tab is shown, which opens login
        // instead when the user is signed out.
        if (event.result == null) {
            showToast(R.string.publish_fail)
        } else {
            showToast(R.string.publish_success)
            showFragment(R.id.center)
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUpload(event: UploadEvent) {
        // If progress is a fraction, 0.456 becomes 45, because toInt truncates.
        viewModel.uploadProgress.set((event.progress * 100).toInt())
        viewModel.uploading.set(!event.isFinished)
    }

    fun refresh() {
        viewModel.reload()
    }

    fun openDrawer() {
        binding.drawer.openDrawer(GravityCompat.START)
    }

    /** Offers a newer release; the download lands in Downloads and DownloadReceiver installs it. */
    inner class ViewModelCallback : HomeViewModel.Callback {
        override fun onVersion(version: Version) {
            // versionName can be null, so it falls back to an empty string for the comparison.
            val installed = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
            val url = version.url.orEmpty()
            // No dialog appears when the URL is missing or the offered version is not newer than
            // the installed one.
            if (url.isEmpty() || !HomeViewModel.isNewer(version.version.orEmpty(), installed)) return
            AlertDialog.Builder(this@HomeActivity)
                .setTitle(getString(R.string.buy_update_title, version.version))
                .setMessage(version.description)
                .setPositiveButton(R.string.buy_update_start) { _, _ ->
                    apkName = "buyinhand-${version.version}.apk"
                    // apkName is set before enqueueing so the download file and installApk use the
                    // same name. Version 2.1 gives buyinhand-2.1.apk in Downloads.
                    val request = DownloadManager.Request(Uri.parse(url))
                        .setTitle(version.title)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName)
                    (getSystemService(DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
                }
                .setNegativeButton(R.string.buy_update_later, null)
                .show()
        }
    }

    override fun onBackPressed() {
        // Back first closes an open drawer, then returns from any other tab to home, and only then
        // applies the double-press exit.
        if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
            return
        }
        if (!binding.btnHome.isChecked) {
            showFragment(R.id.home)
            return
        }
        val time = System.currentTimeMillis()
        // First press at 10000 ms with timestamp 0 shows the toast and stores 10000. A press at
        // 11200 (gap 1200) exits. A press at 11600 instead (gap 1600) shows the toast again and
        // resets the timestamp.
        if ((time - timestamp) > 1500) {
            showToast(R.string.double_back)
            timestamp = time
            return
        }
        super.onBackPressed()
    }

    override fun onClick(view: View) {
        // Clicking the tab that is already checked does nothing.
        if (view.id == R.id.home && binding.btnHome.isChecked) return
        if (view.id == R.id.hunter && binding.btnHunter.isChecked) return
        if (view.id == R.id.category && binding.btnCategory.isChecked) return
        if (view.id == R.id.center && binding.btnCenter.isChecked) return
        showFragment(view.id)
    }

    private fun showFragment(@IdRes id: Int) {
        // 如果要进入 center 页面，优先判断用户是否登录.
        if (id == R.id.center && !isLoggedIn) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }

        // 过滤目标 View.
        val tab = tabGroups.find { it?.id == id } ?: return
        val radioButton = tab.getChildAt(0) as RadioButton
        if (radioButton.isChecked) return
        var fragment = fragments[id]
        if (fragment == null) {
            fragment = when (id) {
                R.id.home -> HomeFragment()
                R.id.category -> CategoryFragment()
                R.id.hunter -> {
                    // The user id is read only when the hunter fragment is first created. Later
                    // visits reuse the cached fragment without resetting it.
                    viewModel.hunterUserId.set(currentUserId(this))
                    HunterFragment()
                }
                else -> UserFragment()
            }
            // center 页面不缓存.
            if (id != R.id.center) fragments.put(id, fragment)
        }
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.frameContent, fragment)
            // This commit still works after onSaveInstanceState, but the switch can be lost if the
            // activity state is restored.
            commitAllowingStateLoss()
        }
        // All four slots are filled in onCreate before the first call, so exactly the target tab
        // ends up checked.
        tabGroups.forEach {
            if (it?.id == id) {
                (it.getChildAt(0) as RadioButton).isChecked = true
            } else {
                (it?.getChildAt(0) as RadioButton).isChecked = false
            }
        }
    }


}
