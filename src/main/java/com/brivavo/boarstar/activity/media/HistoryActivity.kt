/*
 * Shows the playback history as a list backed by Media rows stored in ObjectBox with album id -1.
 * On resume it either reloads those rows through MediaItemViewModel, or first fetches history from
 * ServiceHubRepository, retags and stores the results, then reloads. The view model's mediaItems
 * LiveData feeds the adapter. The clear menu action stops playback when the playing item is a
 * stored history row, deletes the tagged rows, empties the list and asks the repository to clear
 * the history.
 */
package com.brivavo.boarstar.activity.media

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.DataBindingUtil.setContentView
import androidx.lifecycle.ViewModelProvider

import com.brivavo.boarstar.AudioItem
import app.clicks.BoxStoreHolder
import com.brivavo.boarstar.R
import app.click.BaseActivity
import com.brivavo.boarstar.adapter.AudioListAdapter
import com.brivavo.boarstar.adapter.AudioViewHolder
import com.brivavo.boarstar.data.Media
import com.brivavo.boarstar.data.MediaListResponse
import com.brivavo.boarstar.data.Media_
import com.brivavo.boarstar.databinding.ActivityHistoryBinding
import com.brivavo.boarstar.databinding.AudioItemBinding
import com.brivavo.boarstar.databinding.HistoryItemBinding
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.brivavo.boarstar.injection.ViewModelFactories
import com.brivavo.boarstar.viewmodel.MediaItemViewModel
import com.brivavo.boarstar.viewmodel.MusicViewModel
import com.brivavo.boarstar.viewmodel.PlayingViewModel

import io.objectbox.Box
import io.objectbox.kotlin.query

class HistoryActivity : BaseActivity() {
    /**
     * Built directly rather than through ViewModelProvider, so a new instance is made each time
     * the activity is recreated.
     */
    private val viewModel: HistoryViewModel by lazy { HistoryViewModel() }
    private val mediaBox: Box<Media> = BoxStoreHolder.boxStore.boxFor(Media::class.java)
    /**
     * Marks history rows in mediaBox: fetched items are stamped with it, and both loading and
     * clearing filter on it.
     */
    private val albumId = -1L
    private lateinit var binding: ActivityHistoryBinding
    private lateinit var musicViewModel: MusicViewModel
    private lateinit var mediaItemViewModel: MediaItemViewModel
    private lateinit var playingViewModel: PlayingViewModel
    private lateinit var distribute: LifecycleDistributor
    private var adapter: AudioListAdapter<AudioItem>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setContentView(this, R.layout.activity_history)
        binding.setViewModel(viewModel)
        distribute = LifecycleDistributor(lifecycleOwner())
        setupToolbar()
        // Rows are bound in two modes: a full rebind through setItem, or a highlight-only refresh
        // when the payload is 1.
        adapter = object : AudioListAdapter<AudioItem>(AudioItem.diffCallback) {
            override fun onCreateViewHolder(parent: ViewGroup, position: Int): AudioViewHolder {
                val binding = DataBindingUtil.inflate<HistoryItemBinding>(layoutInflater, R.layout.history_item, parent, false)
                val holder = AudioViewHolder(binding)
                // Here this is the adapter object, not the activity.
                binding.setHandler(HistoryItemHandler(this))
                return holder
            }

            override fun bindItem(holder: AudioViewHolder, item: AudioItem) {
                (holder.binding as AudioItemBinding).setItem(item)
            }

            override fun onBindViewHolder(holder: AudioViewHolder, position: Int, payloads: MutableList<Any>) {
                val item = getItem(position)
                // A bind with no payloads is a full bind. For example, payloads [1] only recolour
                // the row, while [1, 2] recolour it and then rebind it fully.
                var change = payloads.isEmpty()
                val binding = holder.binding as AudioItemBinding
                if (payloads.isNotEmpty()) {
                    for (payload in payloads) {
                        // payload 1 only refreshes the highlight of the playing item
                        if (payload == 1) {
                            // The pause icon marks the item that is playing, so that row takes the
                            // primary colour and the others fall back to the normal text colours.
                            if (item.playbackRes == R.drawable.ic_pause_circle_filled_24) {
                                binding.title.setTextColor(getColor(R.color.color_app_primary))
                                binding.subtitle.setTextColor(getColor(R.color.color_app_primary))
                                binding.duration.setTextColor(getColor(R.color.color_app_primary))
                                binding.indicator.setBackgroundColor(getColor(R.color.color_app_primary))
                            } else {
                                binding.title.setTextColor(getColor(R.color.color_text_primary))
                                binding.subtitle.setTextColor(getColor(R.color.color_text))
                                binding.duration.setTextColor(getColor(R.color.color_text))
                                binding.indicator.setBackgroundColor(getColor(R.color.transparent))
                            }
                        } else {
                            // Any payload the loop doesn't recognise forces a full rebind.
                            change = true
                        }
                    }
                }
                if (change) {
                    binding.setItem(item)
                }
                // Runs on every bind, including highlight-only ones, so the play icon and its
                // listener always match the current item.
                binding.playButton.setImageResource(item.playbackRes)
                binding.playButton.setOnClickListener(PlayButtonClickListener(this, item))
            }

        }
        binding.recyclerView.apply {
            // 加载自定义Item
            adapter = this@HistoryActivity.adapter
        }
        musicViewModel = ViewModelProvider(this, ViewModelFactories.musicViewModelFactory(this)).get(MusicViewModel::class.java)
        playingViewModel = ViewModelProvider(this, ViewModelFactories.playingViewModelFactory(this)).get(PlayingViewModel::class.java)
        mediaItemViewModel = ViewModelProvider(
            this,
            ViewModelFactories.mediaItemViewModelFactory(this)
        ).get(MediaItemViewModel::class.java)
        // The LiveData is filled by the load calls in onResume and in history(), so the list
        // updates only after one of those runs.
        mediaItemViewModel.mediaItems.observe(this) {
            adapter?.submitList(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.clear -> {
                // The playing id is a String, and it has to parse as a Long for the lookup below.
                val id = playingViewModel.nowPlaying.value?.id
                if (id != null) {
                    val query = mediaBox.query { equal(Media_.id, id.toLong()) }
                    val media = query.findFirst()
                    // Playback is stopped only if the playing media is stored with the history album id.
                    // Otherwise it keeps playing after the clear.
                    if (media != null && media.albumId == albumId) {
                        musicViewModel.connection.transportControls.stop()
                    }
                }
                // All history rows are deleted, including the one that may still be playing when
                // its album id differs.
                val query = mediaBox.query { equal(Media_.albumId, albumId) }
                val entities = query.find()
                // The remove call is skipped when nothing is stored.
                if (entities.isNotEmpty()) {
                    mediaBox.remove(entities)
                }
                // Empties the list at once instead of waiting for the LiveData to emit.
                adapter?.submitList(listOf())
                // Runs even when no local rows were found, so the repository is asked to clear the
                // history every time.
                ServiceHubRepository.getInstance().clearHistory(distribute)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        // When the now-playing id is the string "0", only the stored rows are reloaded and no
        // fetch is made. Any other id, or no item at all, triggers a fetch.
        if (playingViewModel.nowPlaying.value?.id == "0") {
            mediaItemViewModel.load(albumId.toString())
        } else {
            history()
        }
        super.onResume()
    }

    /**
     * Success is the only path handled here, so the list reloads only after a successful response.
     */
    private fun history() {
        ServiceHubRepository.getInstance().history(distribute) {
            CallbackMaybeObserver<MediaListResponse>(null, this@HistoryActivity).apply {
                setSuccessCallback { response ->
                    response.audio?.onEach { media ->
                        media.albumId = albumId
                        // The artist is blanked and the album is renamed, so stored history rows
                        // are shown under the history label and not under their own album.
                        media.artist = ""
                        media.album = getString(R.string.play_history)
                    }?.let { list -> mediaBox.put(list) }
                    // Reloads even when the response has no audio list, so the list then shows
                    // whatever rows were already stored.
                    mediaItemViewModel.load(albumId.toString())
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.history_menu, menu)
        // Inflates the menu that holds the clear action handled in onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu)
    }

}
