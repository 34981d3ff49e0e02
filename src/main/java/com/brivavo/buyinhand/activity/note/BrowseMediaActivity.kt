/*
 * Lets the user pick photos or videos from device albums through Matisse's internal album and grid
 * classes, or switch to a camera fragment, then passes the chosen URIs to CreateNoteActivity.
 * launch first writes the picker settings into Matisse's shared SelectionSpec and requests
 * permissions, and PermissionResultConsumer receives the result. onCreate reads that spec, wires
 * the toolbar spinner to AlbumsAdapter and starts AlbumCollection loading. onAlbumLoad shows the
 * first album, and picking in the spinner shows others. The SelectedItemCollection holds the
 * shared selection: onUpdate and preview results refresh the bottom bar from it, and its count and
 * first MIME type set the viewModel fields and the spec's selection cap.
 */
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
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.activity.LoginActivity
import com.brivavo.buyinhand.activity.base.BaseActivity
import com.brivavo.buyinhand.data.Category
import com.brivavo.buyinhand.data.note.Topic
import com.brivavo.buyinhand.databinding.BrowseMediaBinding
import com.brivavo.buyinhand.util.ext.canProceed
import com.brivavo.buyinhand.util.ext.isLoggedIn
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.Album
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.entity.SelectionSpec
import com.zhihu.matisse.internal.model.AlbumCollection
import com.zhihu.matisse.internal.model.SelectedItemCollection
import com.zhihu.matisse.internal.ui.AlbumPreviewActivity
import com.zhihu.matisse.internal.ui.MediaSelectionFragment
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter
import com.zhihu.matisse.internal.ui.adapter.AlbumsAdapter
import com.zhihu.matisse.internal.ui.widget.AlbumsSpinner

/**
 * Acts as its own album loader callback, spinner listener, selection provider for the grid
 * fragments, click listener, and check and media-click listener for the grid adapter.
 */
class BrowseMediaActivity : BaseActivity(),
    AlbumCollection.AlbumCallbacks,
    AdapterView.OnItemSelectedListener,
    MediaSelectionFragment.SelectionProvider,
    View.OnClickListener,
    AlbumMediaAdapter.CheckStateListener,
    AlbumMediaAdapter.OnMediaClickListener {

    companion object {
        @SuppressLint("CheckResult")
        fun launch(from: AppCompatActivity, topic: Topic? = null, category: Category? = null, block: () -> Unit) {
            // A user who is not logged in is sent to the login screen and nothing else happens.
            // While an upload runs, the block runs and no permission request is made.
            if (!isLoggedIn(from)) {
                from.startActivity(Intent(from, LoginActivity::class.java))
                return
            }
            if (!canProceed(from)) {
                block()
                return
            }
            // The builder only applies settings to the shared SelectionSpec; nothing is started
            // here. It offers all media types, one type at a time, with capture, four columns and
            // at most 9 items.
            Matisse.from(from)
                .choose(MimeType.ofAll(), false).countable(false).showSingleMediaType(true).capture(true)
                .spanCount(4)
                .gridExpectedSize(100)
                .theme(R.style.Matisse_Dracula)
                .maxSelectable(9)
            // The permission subscription is disposed when the calling activity reaches
            // ON_DESTROY.
            RxPermissions(from)
                .request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )
                .`as`(AutoDispose.autoDisposable<Boolean>(AndroidLifecycleScopeProvider.from(from, Lifecycle.Event.ON_DESTROY)))
                .subscribe(PermissionResultConsumer(from, topic, category))
        }
    }

    private lateinit var binding: BrowseMediaBinding
    private lateinit var viewModel: BrowseMediaViewModel

    /**
     * Stays null until a non-empty album is shown; switchTab uses that null to choose the empty
     * state.
     */
    private var galleryFragment: MediaSelectionFragment? = null
    /**
     * The same CaptureFragment instance serves both the Photo and the Shoot tab.
     */
    private val photoGridFragment = CaptureFragment()
    private val resultSelectionKey = "extra_result_selection"
    private val previewRequestCode = 23      // 表示当用户点击缩略图时进入大图预览界面的请求 code
    private val mediaCollection = AlbumCollection()
    private val selectionProvider = SelectedItemCollection(this)
    private lateinit var mAlbumsSpinner: AlbumsSpinner
    private lateinit var mAlbumsAdapter: AlbumsAdapter
    private lateinit var mSpec: SelectionSpec

    /**
     * The current selection bundle goes with the intent, so the preview opens with the same
     * checked items; its answer returns in onActivityResult under previewRequestCode.
     */
    override fun onMediaClick(album: Album?, item: Item?, position: Int) {
        // 启动大图预览界面
        val intent = Intent(this, AlbumPreviewActivity::class.java)
        intent.putExtra("extra_album", album)
        intent.putExtra("extra_item", item)
        intent.putExtra("extra_default_bundle", selectionProvider.dataWithBundle)
        intent.putExtra("extra_result_original_enable", false)
        startActivityForResult(intent, this.previewRequestCode)
    }

    override fun onUpdate() {
        updateBottomBar()
    }

    /**
     * The posted task reads the cursor's first row, so the first album in the list is shown by
     * default; a null or empty cursor shows nothing.
     */
    override fun onAlbumLoad(cursor: Cursor?) {
        mAlbumsAdapter.swapCursor(cursor)
        // select default album.
        Handler(Looper.getMainLooper()).post {
            if (cursor != null && cursor.moveToFirst()) {
                showAlbumContent(Album.valueOf(cursor))
            }
        }
    }

    /**
     * Clears the adapter's cursor when the album loader resets.
     */
    override fun onAlbumReset() {
        mAlbumsAdapter.swapCursor(null)
    }

    override fun provideSelectedItemCollection(): SelectedItemCollection {
        return selectionProvider
    }

    private fun showAlbumContent(album: Album) {
        // The empty state appears only for the all-media album when it has no items; an empty
        // ordinary album still gets a grid.
        if (album.isAll && album.isEmpty) {
            // 显示空状态提醒
            binding.content.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            //显示该相册下的资源
            binding.content.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE

            // Each call builds a new grid fragment, keeps it for the Gallery tab and tags it with
            // its class name, so onActivityResult can find it to refresh.
            val mediaGrid = MediaSelectionFragment.newInstance(album)
            this.galleryFragment = mediaGrid
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.content, mediaGrid,
                MediaSelectionFragment::class.java.simpleName
            )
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

    /**
     * For example, tapping Gallery before any album was shown leaves galleryFragment null, so
     * emptyView shows and content hides; Photo or Shoot always shows content.
     */
    private fun switchTab(id: Int) {
        val fragment = supportFragmentManager.findFragmentById(R.id.content)
        // With no album shown (no photos), Gallery shows the empty state again; Photo and Shoot the camera.
        binding.emptyView.isVisible = id == R.id.txtGallery && galleryFragment == null
        binding.content.isVisible = !binding.emptyView.isVisible
        if (id == R.id.txtGallery) {
            if (fragment !is MediaSelectionFragment && galleryFragment != null) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.content, galleryFragment!!)
                transaction.commitAllowingStateLoss()
            }
        } else if (id == R.id.txtPhoto || id == R.id.txtShoot) {
            // When the camera fragment is not on screen yet, it is put in and told its mode
            // directly.
            if (fragment !is CaptureFragment) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.content, photoGridFragment)
                transaction.commitAllowingStateLoss()
                if (id == R.id.txtPhoto) {
                    photoGridFragment.switchToPhoto()
                } else {
                    photoGridFragment.switchToShoot()
                }
            } else {
                // 获取当前模式
                val mode = viewModel.currentTab().get()
                // The tab codes come from updateTabState. onClick calls switchTab first, so mode
                // still holds the previous tab: on Photo (1), tapping Shoot gives 2 != 1 and
                // switches, and tapping Photo again does nothing.
                if (mode == null || (if (id == R.id.txtPhoto) 1 else 2) != mode) {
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
        // Gallery maps to 0, Photo to 1, and any other id to 2.
        viewModel.currentTab().set(when(id) {
            R.id.txtGallery -> 0
            R.id.txtPhoto -> 1
            else -> 2
        })
    }

    private fun updateBottomBar() {
        // An empty selection shows the tab bar and hides the next bar; any selection does the
        // opposite.
        val selectedCount = selectionProvider.count()
        if (selectedCount == 0) {
            binding.bottom.visibility = View.VISIBLE
            binding.linear.visibility = View.GONE
        } else {
            binding.bottom.visibility = View.GONE
            binding.linear.visibility = View.VISIBLE
        }

        val uris = selectionProvider.asListOfUri()
        if (uris.isNotEmpty()) {
            viewModel.hasSelection().set(true)
            // The MIME type of the first selected uri sets the cap for the whole selection. If
            // it is a video, the cap is 1, otherwise 9. maxSelectable is always kept equal to
            // maxSelectable.
            if (MimeType.isVideo(contentResolver.getType(uris[0]))) {
                viewModel.maxSelectable().set(1)
                mSpec.maxSelectable = 1
            } else {
                viewModel.maxSelectable().set(9)
                mSpec.maxSelectable = 9
            }
            // selectedCount is written only when something is selected; clearing the selection
            // leaves its last value.
            viewModel.selectedCount().set(selectedCount)
        } else {
            viewModel.hasSelection().set(false)
            viewModel.maxSelectable().set(9)
            mSpec.maxSelectable = 9
        }
    }

    @SuppressLint("MissingSuperCall")
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, including a preview closed without confirming.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == this.previewRequestCode) {
            val resultBundle = data!!.getBundleExtra("extra_result_bundle")
            val selected = resultBundle!!.getParcelableArrayList<Item>("state_selection")!!
            val collectionType = resultBundle.getInt("state_collection_type", 0)
            // When the preview confirms, the picked item URIs go to CreateNoteActivity, and a cap
            // of 1 flags a video pick. Otherwise the preview's selection replaces the local one
            // and the grid is redrawn.
            if (data.getBooleanExtra("extra_result_apply", false)) {
                val result = Intent()
                val selectedUris = ArrayList<Uri>()
                selected.forEach { item ->
                    selectedUris.add(item.contentUri)
                }
                result.putParcelableArrayListExtra(resultSelectionKey, selectedUris)
                CreateNoteActivity.launch(this, selectedUris, viewModel.maxSelectable().get() == 1)
                finish()
            } else {
                // overwrite replaces the whole selection with the preview's list and collection
                // type, so items unchecked in the preview drop out here too.
                selectionProvider.overwrite(selected, collectionType)
                val fragment = supportFragmentManager.findFragmentByTag(
                    MediaSelectionFragment::class.java.simpleName
                )
                if (fragment is MediaSelectionFragment) {
                    fragment.refreshMediaGrid()
                }
                updateBottomBar()
            }
        }
    }

    override fun onBackPressed() {
        // Going back, by key or by the toolbar's home arrow, always reports RESULT_CANCELED to the
        // caller.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when(v.id) {
            R.id.txtGallery,
            R.id.txtPhoto,
            R.id.txtShoot-> {
                    // switchTab must run before updateTabState, so it can compare against the tab
                    // that was active before the tap.
                    switchTab(v.id)
                    updateTabState(v.id)
                }
            R.id.txtNext -> {
                // This relies on asListOfUri() returning an ArrayList, or the cast throws.
                val uris = selectionProvider.asListOfUri() as ArrayList<Uri>
                CreateNoteActivity.launch(this, uris, viewModel.maxSelectable().get() == 1)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme comes from the shared spec set by launch and is applied before the layout is
        // inflated.
        mSpec = SelectionSpec.getInstance()
        setTheme(mSpec.themeId)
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
        // Tints the up arrow with the theme's album_element_color, or with 0 when the attribute is
        // missing.
        val ta = theme.obtainStyledAttributes(intArrayOf(R.attr.album_element_color))
        val color = ta.getColor(0, 0)
        ta.recycle()
        navigationIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_IN)

        binding.txtNext.setOnClickListener(this)

        // Restores the saved selection before albums load, so the grid and bottom bar start from
        // it.
        selectionProvider.onCreate(savedInstanceState)

        mAlbumsAdapter = AlbumsAdapter(this, null, false)
        mAlbumsSpinner = AlbumsSpinner(this)
        mAlbumsSpinner.setOnItemSelectedListener(this)
        mAlbumsSpinner.setSelectedTextView(binding.spinner)
        mAlbumsSpinner.setPopupAnchorView(binding.toolbar)
        mAlbumsSpinner.setAdapter(mAlbumsAdapter)
        // Register callbacks and restore state before loadAlbums() starts loading. Results arrive
        // through onAlbumLoad(cursor) and onAlbumReset().
        mediaCollection.onCreate(this, this)
        mediaCollection.onRestoreInstanceState(savedInstanceState)
        mediaCollection.loadAlbums()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The spec is a process-wide singleton, so its listeners are cleared to stop it keeping
        // references from this screen.
        mediaCollection.onDestroy()
        mSpec.onCheckedListener = null
        mSpec.onSelectedListener = null
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Records the spinner position for saved state and moves the shared cursor to the chosen
        // row before reading the album from it.
        mediaCollection.setStateCurrentSelection(position)
        mAlbumsAdapter.cursor.moveToPosition(position)
        val album = Album.valueOf(mAlbumsAdapter.cursor)
        // With capture on, the all-media album counts one extra cell for the camera entry.
        if (album.isAll && SelectionSpec.getInstance().capture) {
            album.addCaptureCount()
        }
        showAlbumContent(album)
    }

    /**
     * Nothing to do when the spinner has no selection.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's home arrow goes through onBackPressed, so it also reports
            // RESULT_CANCELED.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves both the selection and the spinner position, which onCreate restores on
        // recreation.
        selectionProvider.onSaveInstanceState(outState)
        mediaCollection.onSaveInstanceState(outState)
    }
}
