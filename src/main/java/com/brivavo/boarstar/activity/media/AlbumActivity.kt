/*
 * Shows one album passed in the launching intent: a blurred, tinted cover behind a bottom sheet
 * whose track list comes from MediaItemViewModel, plus options-menu actions for the listen state.
 * onCreate reads the album, wires the sheet, list adapter and view models, and asks the repository
 * for the album's collected flag. onResume either reuses the stored tracks when this album is
 * already playing, or empties the local Media box, refills it from the repository and points
 * MediaItemViewModel at the album id; onPause clears that id. AlbumState.collected is written by
 * the network callback and menu clicks, read by onPrepareOptionsMenu, and each write is followed
 * by invalidateOptionsMenu.
 */
package com.brivavo.boarstar.activity.media

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brivavo.boarstar.AudioItem
import app.clicks.BoxStoreHolder
import com.brivavo.boarstar.R
import app.click.BaseActivity
import app.collecting.ProfileNavigator
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.adapter.AudioListAdapter
import com.brivavo.boarstar.adapter.AudioViewHolder
import com.brivavo.boarstar.data.Album
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.Media
import com.brivavo.boarstar.data.MediaListResponse
import com.brivavo.boarstar.databinding.ActivityAlbumBinding
import com.brivavo.boarstar.databinding.AudioItemBinding
import app.util.AppUtils
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import com.brivavo.boarstar.injection.ViewModelFactories
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.brivavo.boarstar.viewmodel.MediaItemViewModel
import com.brivavo.boarstar.viewmodel.MusicViewModel
import com.brivavo.boarstar.viewmodel.PlayingViewModel
import io.objectbox.Box
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation

class AlbumActivity: BaseActivity() {

    private lateinit var binding: ActivityAlbumBinding

    lateinit var musicViewModel: MusicViewModel
    lateinit var playingViewModel: PlayingViewModel
    lateinit var mediaItemViewModel: MediaItemViewModel

    /**
     * Bound to the layout and holding the album and its collected flag; it is built directly
     * rather than through ViewModelProvider, so each activity instance gets a fresh one.
     */
    val viewModel = AlbumState()

    private lateinit var distribute: LifecycleDistributor

    /**
     * Local ObjectBox store of Media rows; onResume may wipe it and then refill it with this
     * album's tracks.
     */
    private val mediaBox: Box<Media> = BoxStoreHolder.boxStore.boxFor(Media::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the "BS_EXTRA_1" album the activity finishes before anything is inflated, and
        // Android then skips onStart and onResume, so the lateinit fields they read are never
        // touched.
        val album: Album = intent?.extras?.getParcelable("BS_EXTRA_1") ?: run {
            finish()
            return
        }

        binding = DataBindingUtil.setContentView<ActivityAlbumBinding>(this, R.layout.activity_album).apply {
            lifecycleOwner = this@AlbumActivity
        }

        // Passed to every repository call in this screen so the requests are tied to this
        // activity's lifecycle.
        distribute = LifecycleDistributor(hostActivity())
        binding.setViewModel(viewModel)

        viewModel.album.set(album)

        setupToolbar()

        val behavior = BottomSheetBehavior.from(binding.sheetLayout)
        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the two settled states change the title; dragging and settling keep
                // whatever title was last set.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> title = album.name
                    BottomSheetBehavior.STATE_COLLAPSED -> title = ""
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }
        behavior.addBottomSheetCallback(callback)

        val statusHeight = AppUtils.getStatusBarHeight(this)
        // The expanded sheet stops below the status bar and action bar, e.g. 72 + 168 gives an
        // offset of 240 pixels.
        behavior.expandedOffset = statusHeight + AppUtils.getActionBarHeight(this)

        val audioListAdapter = object : AudioListAdapter<AudioItem>(AudioItem.diffCallback) {
            override fun bind(holder: AudioViewHolder, item: Any) {
                (holder.binding as AudioItemBinding).setItem(item as AudioItem)
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int,
            ): AudioViewHolder {
                val binding = DataBindingUtil.inflate<AudioItemBinding>(
                    layoutInflater,
                    R.layout.audio_item,
                    parent,
                    false
                )
                return AudioViewHolder(binding).apply {
                    // The lambda reads musicViewModel only when clicked, by which time onCreate
                    // has assigned it further down.
                    binding.setListener { clicked -> musicViewModel.playOrPause(clicked) }
                }
            }

            // An empty payload list or any payload other than 1 rebinds the whole item; payload 1
            // alone only recolours it. An item showing the pause icon is treated as the playing
            // one and gets the primary colour. The play button image and click listener are reset
            // on every bind, whatever the payloads.
            override fun onBindViewHolder(holder: AudioViewHolder, position: Int, payloads: MutableList<Any>) {
                val item = currentItems[position]
                var refresh = payloads.isEmpty()

                val binding = holder.binding as AudioItemBinding
                if (payloads.isNotEmpty()) {
                    for (payload in payloads) {
                        // payload 1 only updates the highlight of the playing item
                        if (payload == 1) {
                            if (item.playbackRes == R.drawable.ic_pause_circle_filled_24) {
                                binding.title.setTextColor(getColor(R.color.color_app_primary))
                                binding.artist.setTextColor(getColor(R.color.color_app_primary))
                                binding.album.setTextColor(getColor(R.color.color_app_primary))
                                binding.duration.setTextColor(getColor(R.color.color_app_primary))
                                binding.background.setBackgroundColor(getColor(R.color.color_app_primary))
                            } else {
                                binding.title.setTextColor(getColor(R.color.color_text_primary))
                                binding.artist.setTextColor(getColor(R.color.color_text_primary))
                                binding.album.setTextColor(getColor(R.color.color_text))
                                binding.duration.setTextColor(getColor(R.color.color_text))
                                binding.background.setBackgroundColor(getColor(R.color.transparent))
                            }
                        } else refresh = true
                    }
                }
                if (refresh) binding.setItem(item)

                binding.playButton.setImageResource(item.playbackRes)
                binding.playButton.setOnClickListener {
                    musicViewModel.playOrPause(item)
                }
            }
        }

        binding.recyclerView.adapter = audioListAdapter

        // The album is fetched again only to read mood.collected; a missing mood counts as 0, and
        // the menu is rebuilt so the listen items match.
        ServiceHubRepository.getInstance().album(album.id, distribute) {
            CallbackMaybeObserver<Album>().apply {
                setSuccessCallback { response ->
                    viewModel.collected.set(response.mood?.collected ?: 0)
                    invalidateOptionsMenu()
                }
            }
        }

        // These view models are created after the adapter and the repository call; until then only
        // click-time code refers to musicViewModel.
        musicViewModel = ViewModelProvider(this, ViewModelFactories.musicViewModelFactory(this)).get(
            MusicViewModel::class.java
        )

        playingViewModel = ViewModelProvider(this, ViewModelFactories.playingViewModelFactory(this)).get(
            PlayingViewModel::class.java
        )

        mediaItemViewModel = ViewModelProvider(this, ViewModelFactories.mediaItemViewModelFactory(this)).get(
            MediaItemViewModel::class.java
        )

        // Each emitted list updates the track count text and is handed to the adapter, which diffs
        // it with AudioItem.diffCallback.
        mediaItemViewModel.mediaItems.observe(this) { list ->
            binding.txtTrackCount.text = getString(R.string.format_track_count, list.size)
            audioListAdapter.submitList(list)
        }

        binding.layoutUser.setOnClickListener {
            ProfileNavigator.openUserPage(this@AlbumActivity, album.user!!)
        }

        // The blur is applied first and the colour filter second, so the tint sits on top of the
        // blurred cover.
        val mask = MultiTransformation(
            BlurTransformation(25, 3),
            ColorFilterTransformation(getColor(R.color.color_black_alpha_50)),
        )
        Glide.with(this).load(album.uri())
            .apply(bitmapTransform(mask))
            .into(binding.imgBackground)
    }

    override fun onResume() {
        // The now-playing albumId is a string, so the album's id is converted with toString before
        // comparing; on a match the stored tracks are kept as they are and no request is made.
        if (playingViewModel.nowPlaying.value?.let { it.albumId == viewModel.album.get()?.id?.toString() } == true) {
            mediaItemViewModel.setAlbumId(viewModel.album.get()!!.id.toString())
            super.onResume()
            return
        }
        // Emptied before the request, so tracks from an earlier album are gone even if the fetch
        // fails.
        mediaBox.removeAll()

        val album = viewModel.album.get()!!
        ServiceHubRepository.getInstance().playlist(album.id, distribute) {
            CallbackMaybeObserver<MediaListResponse>().apply {
                setSuccessCallback { response ->
                    response.audio?.forEach { media ->
                        media.albumId = album.id
                        media.artist = album.user?.name ?: ""
                        media.album = album.name
                    }
                    response.audio?.let { mediaBox.put(it) }
                    // Set only after the rows are put, once the box holds this album's tracks.
                    mediaItemViewModel.setAlbumId(album.id.toString())
                }
            }
        }
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The mediaId argument receives the album id, the same value given to setAlbumId in
        // onResume.
        mediaItemViewModel.clearAlbumId(
            mediaId = viewModel.album.get()!!.id.toString()
        )
    }

    override fun showsPlayerBar(): Boolean {
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.album_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * History, listen and have_listen all need a login; without one they open LoginActivity with
     * "BS_EXTRA_1" set to false instead. Every handled id returns true to consume the click.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.history -> {
                if (!AppUtils.isLoggedIn(this)) {
                    startActivity(Intent(this, LoginActivity::class.java).putExtras(bundleOf("BS_EXTRA_1" to false)))
                } else {
                    startActivity(Intent(this, HistoryActivity::class.java))
                }
                return true
            }
            R.id.report -> {
                return true
            }
            R.id.listen -> {
                if (!AppUtils.isLoggedIn(this)) {
                    startActivity(Intent(this, LoginActivity::class.java).putExtras(bundleOf("BS_EXTRA_1" to false)))
                } else {
                    ServiceHubRepository.getInstance()
                        .listen(viewModel.album.get()!!.id, distribute, SimpleMaybeObserver<Empty>())
                    // The flag is set right away, without waiting for the request's result, so the
                    // menu flips immediately.
                    viewModel.collected.set(1)
                    invalidateOptionsMenu()
                }
                return true
            }
            R.id.have_listen -> {
                if (!AppUtils.isLoggedIn(this)) {
                    startActivity(Intent(this, LoginActivity::class.java).putExtras(bundleOf("BS_EXTRA_1" to false)))
                } else {
                    ServiceHubRepository.getInstance()
                        .unlisten(viewModel.album.get()!!.id, distribute, SimpleMaybeObserver<Empty>())
                    // Mirrors the listen case: the request is sent, collected drops to 0 at once,
                    // and the menu is rebuilt.
                    viewModel.collected.set(0)
                    invalidateOptionsMenu()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Visibility is only toggled for a logged-in user; otherwise the items keep what the menu
        // resource declares. A collected value of 1 shows have_listen, while 0 or any other value
        // shows listen.
        if (AppUtils.isLoggedIn(this)) {
            if (viewModel.collected.get() == 1) {
                menu?.findItem(R.id.listen)?.isVisible = false
                menu?.findItem(R.id.have_listen)?.isVisible = true
            } else {
                menu?.findItem(R.id.listen)?.isVisible = true
                menu?.findItem(R.id.have_listen)?.isVisible = false
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }
}
