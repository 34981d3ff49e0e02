package com.brivavo.buyinhand.activity.note

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.activity.LoginActivity
import com.brivavo.buyinhand.activity.base.BaseActivity
import com.brivavo.buyinhand.data.Category
import com.brivavo.buyinhand.data.note.Topic
import com.brivavo.buyinhand.databinding.BrowseMediaBinding
import com.brivavo.buyinhand.widget.dialog.ConfirmDialog
import com.zhihu.matisse.internal.ui.AlbumPreviewActivity

class BrowseMediaActivity : BaseActivity(),
    b.h.a.c.c.a_2.a_3,
    AdapterView.OnItemSelectedListener,
    com.zhihu.matisse.internal.ui.d_2.a_2,
    View.OnClickListener,
    com.zhihu.matisse.internal.ui.a.b_2.b_3,
    com.zhihu.matisse.internal.ui.a.b_2.d_2 {

    companion object {
        @SuppressLint("CheckResult")
        fun launch(from: AppCompatActivity, topic: Topic? = null, category: Category? = null, block: () -> Unit) {
            // A user who is not logged in is sent to the login screen and nothing else happens.
            // When canProceed is true, the block runs and no permission request is made.
            if (!ConfirmDialog.isLoggedIn(from)) {
                LoginActivity.Starter.start(from)
                return
            }
            if (ConfirmDialog.canProceed(from)) {
                block()
                return
            }
            b.h.a.a_2.a(from)
                .a(b.h.a.b_2.a(), false).a(false).b(true).d(true)
                .e(4)
                .d(100)
                .f(R.style.Matisse_Dracula)
                .c(9)
            // The permission result goes to PermissionResultConsumer with the topic and category.
            // The subscription is tied to the ON_DESTROY event of from.
            b.e.a.f_2(from)
                .b(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )
                .a(b.g.a.i_2.a<Boolean>(com.uber.autodispose.android.lifecycle.c_2.a(from, Lifecycle.Event.ON_DESTROY)))
                .a(PermissionResultConsumer(from, topic, category))
        }
    }

    private lateinit var binding: BrowseMediaBinding
    private lateinit var viewModel: BrowseMediaViewModel

    private var galleryFragment: com.zhihu.matisse.internal.ui.d_2? = null
    private val photoGridFragment = CaptureFragment()
    private val resultSelectionKey = "extra_result_selection"
    private val previewRequestCode = 23      // 表示当用户点击缩略图时进入大图预览界面的请求 code
    private val mediaCollection = b.h.a.c.c.a_2()
    private val selectionProvider = b.h.a.c.c.c_2(this)
    private lateinit var mAlbumsSpinner: com.zhihu.matisse.internal.ui.widget.c_2
    private lateinit var mAlbumsAdapter: com.zhihu.matisse.internal.ui.a.c_2
    private lateinit var mSpec: b.h.a.c.a.h_2

    override fun a(album: b.h.a.c.a.b_2?, item: b.h.a.c.a.f_2?, position: Int) {
        // 启动大图预览界面
        val intent = Intent(this, AlbumPreviewActivity::class.java)
        intent.putExtra("extra_album", album)
        intent.putExtra("extra_item", item)
        intent.putExtra("extra_default_bundle", selectionProvider.e())
        intent.putExtra("extra_result_original_enable", false)
        startActivityForResult(intent, this.previewRequestCode)
    }

    override fun b() {
        updateBottomBar()
    }

    override fun b(cursor: Cursor?) {
        mAlbumsAdapter.swapCursor(cursor)
        // select default album.
        Handler(Looper.getMainLooper()).post {
            if (cursor != null && cursor.moveToFirst()) {
                showAlbumContent(b.h.a.c.a.b_2.a(cursor))
            }
        }
    }

    override fun d() {
        mAlbumsAdapter.swapCursor(null)
    }

    override fun f(): b.h.a.c.c.c_2 {
        return selectionProvider
    }

    private fun showAlbumContent(album: b.h.a.c.a.b_2) {
        if (album.t() && album.u()) {
            // 显示空状态提醒
            binding.content.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            //显示该相册下的资源
            binding.content.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE

            val mediaGrid = com.zhihu.matisse.internal.ui.d_2.a(album)
            // switchTab puts this instance back when the gallery tab is chosen. It stays null
            // until an album has been shown here.
            this.galleryFragment = mediaGrid
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.content, mediaGrid,
                com.zhihu.matisse.internal.ui.d_2::class.java.simpleName
            )
            // This is allowed after state is saved, because it can run from a posted callback. In
            // that case the change may be lost on restore.
            transaction.commitAllowingStateLoss()
            // 切换到相册子界面
            if (viewModel.galleryShown().get() != true) {
                viewModel.galleryShown().set(true)
            }
        }
    }

    fun setBottomVisibility(visibility: Int) {
        binding.bottom.visibility = visibility
    }

    private fun switchTab(id: Int) {
        val fragment = supportFragmentManager.findFragmentById(R.id.content)
        if (id == R.id.txtGallery) {
            if (fragment !is com.zhihu.matisse.internal.ui.d_2) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.content, galleryFragment!!)
                transaction.commitAllowingStateLoss()
            }
        } else if (id == R.id.txtPhoto || id == R.id.txtShoot) {
            if (fragment !is CaptureFragment) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.content, photoGridFragment)
                transaction.commitAllowingStateLoss()
                // The commit is asynchronous, so the mode is set before photoGridFragment is
                // attached.
                if (id == R.id.txtPhoto) {
                    photoGridFragment.switchToPhoto()
                } else {
                    photoGridFragment.switchToShoot()
                }
            } else {
                // 获取当前模式
                val mode = viewModel.currentTab().get()
                if (mode == null || id != mode) {
                    if (id == R.id.txtPhoto) {
                        fragment.switchToPhoto()
                    } else {
                        fragment.switchToShoot()
                    }
                }
            }
        }
    }

    private fun updateTabState(id: Int) {
        // Gallery maps to 0 and photo to 1. Every other id, such as shoot, maps to 2.
        viewModel.currentTab().set(when(id) {
            R.id.txtGallery -> 0
            R.id.txtPhoto -> 1
            else -> 2
        })
    }

    private fun updateBottomBar() {
        val selectedCount = selectionProvider.d()
        // The bottom bar shows only when nothing is selected. Otherwise linear shows in its place.
        if (selectedCount == 0) {
            binding.bottom.visibility = View.VISIBLE
            binding.linear.visibility = View.GONE
        } else {
            binding.bottom.visibility = View.GONE
            binding.linear.visibility = View.VISIBLE
        }

        val uris = selectionProvider.c()
        if (uris.isNotEmpty()) {
            viewModel.hasSelection().set(true)
            // The MIME type of the first selected uri sets the cap for the whole selection. If
            // b_2.c accepts it, the cap is 1, otherwise 9. mSpec.g is always kept equal to
            // maxSelectable.
            if (b.h.a.b_2.c(contentResolver.getType(uris[0]))) {
                viewModel.maxSelectable().set(1)
                mSpec.g = 1
            } else {
                viewModel.maxSelectable().set(9)
                mSpec.g = 9
            }
            viewModel.selectedCount().set(selectedCount)
        } else {
            viewModel.hasSelection().set(false)
            viewModel.maxSelectable().set(9)
            mSpec.g = 9
        }
    }

    @SuppressLint("MissingSuperCall")
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed preview leaves the current selection as it is.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == this.previewRequestCode) {
            // An OK result from the preview must carry both the bundle and the selection list, or
            // this throws.
            val resultBundle = data!!.getBundleExtra("extra_result_bundle")
            val selected = resultBundle!!.getParcelableArrayList<b.h.a.c.a.f_2>("state_selection")!!
            val collectionType = resultBundle.getInt("state_collection_type", 0)
            // Apply passes the previewed items' uris on. It is single mode when the cap is 1, and
            // this screen then closes.
            if (data.getBooleanExtra("extra_result_apply", false)) {
                val result = Intent()
                val selectedUris = ArrayList<Uri>()
                selected.forEach { item ->
                    selectedUris.add(item.p())
                }
                result.putParcelableArrayListExtra(resultSelectionKey, selectedUris)
                CreateNoteActivity.launch(this, selectedUris, viewModel.maxSelectable().get() == 1)
                finish()
            } else {
                // Without apply, the preview's selection replaces the current one. The grid and
                // bottom bar are then refreshed to match it.
                selectionProvider.a(selected, collectionType)
                val fragment = supportFragmentManager.findFragmentByTag(
                    com.zhihu.matisse.internal.ui.d_2::class.java.simpleName
                )
                if (fragment is com.zhihu.matisse.internal.ui.d_2) {
                    fragment.i()
                }
                updateBottomBar()
            }
        }
    }

    override fun onBackPressed() {
        // The cancel result is set before super, so the caller sees it when this screen closes.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when(v.id) {
            R.id.txtGallery,
            R.id.txtPhoto,
            R.id.txtShoot-> {
                    // switchTab runs before updateTabState, so it still sees the previous tab
                    // value.
                    switchTab(v.id)
                    updateTabState(v.id)
                }
            R.id.txtNext -> {
                // This relies on selectionProvider.c() returning an ArrayList, or the cast throws.
                val uris = selectionProvider.c() as ArrayList<Uri>
                CreateNoteActivity.launch(this, uris, viewModel.maxSelectable().get() == 1)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mSpec = b.h.a.c.a.h_2.b()
        // The theme must be set before super.onCreate and the layout inflate, so the views pick it
        // up.
        setTheme(mSpec.d)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_browse_media)
        viewModel = BrowseMediaViewModel()
        binding.setViewModel(viewModel)
        binding.txtGallery.setOnClickListener(this)
        binding.txtPhoto.setOnClickListener(this)
        binding.txtShoot.setOnClickListener(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        val navigationIcon = binding.toolbar.navigationIcon
        // If the attribute is missing, the colour defaults to 0. The icon exists here only because
        // home-as-up was enabled above.
        val ta = theme.obtainStyledAttributes(intArrayOf(R.attr.album_element_color))
        val color = ta.getColor(0, 0)
        ta.recycle()
        navigationIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_IN)

        binding.txtNext.setOnClickListener(this)

        // This restores the selection before albums load. On a first launch savedInstanceState is
        // null.
        selectionProvider.a(savedInstanceState)

        mAlbumsAdapter = com.zhihu.matisse.internal.ui.a.c_2(this, null, false)
        mAlbumsSpinner = com.zhihu.matisse.internal.ui.widget.c_2(this)
        mAlbumsSpinner.a(this)
        mAlbumsSpinner.a(binding.spinner)
        mAlbumsSpinner.a(binding.toolbar)
        mAlbumsSpinner.a(mAlbumsAdapter)
        // Register callbacks and restore state before b() starts loading. Results arrive through
        // b(cursor) and d().
        mediaCollection.a(this, this)
        mediaCollection.a(savedInstanceState)
        mediaCollection.b()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaCollection.c()
        mSpec.v = null
        mSpec.r = null
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        mediaCollection.a(position)
        // Move the adapter cursor to the chosen row before reading the album from it.
        mAlbumsAdapter.cursor.moveToPosition(position)
        val album = b.h.a.c.a.b_2.a(mAlbumsAdapter.cursor)
        if (album.t() && b.h.a.c.a.h_2.b().k) {
            album.p()
        }
        showAlbumContent(album)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved here, then read back by the a(savedInstanceState) calls in onCreate.
        selectionProvider.b(outState)
        mediaCollection.b(outState)
    }
}
