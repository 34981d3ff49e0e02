/*
 * Shows one album's tracks in a bottom sheet. Both view models are taken from the activity, so the
 * sheet shares them with its host. The album id from the arguments goes to setAlbumId, and each
 * list that mediaItems emits is submitted to the adapter. A row's listener plays or pauses its
 * track through MusicViewModel, and the row's button shows the item's playbackRes icon.
 */
package com.brivavo.boarstar.activity.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivavo.boarstar.AudioItem
import com.brivavo.boarstar.R
import com.brivavo.boarstar.adapter.AudioListAdapter
import com.brivavo.boarstar.adapter.AudioViewHolder
import com.brivavo.boarstar.databinding.AudioItemBinding
import com.brivavo.boarstar.injection.ViewModelFactories
import com.brivavo.boarstar.viewmodel.MediaItemViewModel
import com.brivavo.boarstar.viewmodel.MusicViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The player's playlist sheet: the tracks of the playing album; a tap plays one. */
class PlaylistFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity()
        // These are scoped to the activity, not the sheet, so they outlive dismissing it and are
        // the instances the activity's other users get.
        val musicViewModel = ViewModelProvider(activity, ViewModelFactories.musicViewModelFactory(activity))[MusicViewModel::class.java]
        val mediaItemViewModel = ViewModelProvider(activity, ViewModelFactories.mediaItemViewModelFactory(activity))[MediaItemViewModel::class.java]
        val adapter = object : AudioListAdapter<AudioItem>(AudioItem.diffCallback) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioViewHolder {
                val binding = DataBindingUtil.inflate<AudioItemBinding>(inflater, R.layout.audio_item, parent, false)
                // The listener is set once per holder; the lambda gets the item as its argument,
                // so a recycled row needs no new listener.
                binding.setListener { item -> musicViewModel.playOrPause(item) }
                return AudioViewHolder(binding)
            }

            override fun bindItem(holder: AudioViewHolder, item: AudioItem) {
                val binding = holder.binding as AudioItemBinding
                binding.setItem(item)
                // The icon is set here by hand, so a change in the icon alone (the diff payload 1)
                // is enough to redraw the button.
                binding.playButton.setImageResource(item.playbackRes)
            }
        }
        // The fragment is the owner, so updates stop once the sheet is destroyed.
        mediaItemViewModel.mediaItems.observe(this) { adapter.submitList(it) }
        // A missing argument becomes the empty id; newInstance is what puts the id there.
        mediaItemViewModel.setAlbumId(requireArguments().getString(ALBUM_ID, ""))
        return RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
    }

    companion object {
        private const val ALBUM_ID = "BS_EXTRA_1"

        @JvmStatic
        fun newInstance(albumId: String) = PlaylistFragment().apply { arguments = bundleOf(ALBUM_ID to albumId) }
    }
}
