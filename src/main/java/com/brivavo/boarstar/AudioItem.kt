package com.brivavo.boarstar

import androidx.recyclerview.widget.DiffUtil

/**
 * One track row of the audio lists (an album's tracks, the listening history), made from the
 * player's catalog: [playbackRes] is the row's play or pause icon, by what the player is doing.
 */
data class AudioItem(
    val mediaId: String,
    val albumId: Long,
    val title: String,
    val subtitle: String,
    val album: String,
    val duration: String,
    val playbackRes: Int
) {
    companion object {
        /** Rows match on the track id; a change of the icon alone is the highlight payload 1. */
        @JvmField
        val diffCallback = object : DiffUtil.ItemCallback<AudioItem>() {
            override fun areItemsTheSame(oldItem: AudioItem, newItem: AudioItem) = oldItem.mediaId == newItem.mediaId

            override fun areContentsTheSame(oldItem: AudioItem, newItem: AudioItem) = oldItem == newItem

            override fun getChangePayload(oldItem: AudioItem, newItem: AudioItem): Any? =
                if (oldItem.copy(playbackRes = newItem.playbackRes) == newItem) 1 else null
        }
    }
}
