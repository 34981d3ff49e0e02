package com.brivavo.boarstar.viewmodel

import android.support.v4.media.MediaMetadataCompat
import androidx.lifecycle.ViewModel
import com.brivavo.boarstar.AudioItem
import com.brivavo.boarstar.player.media.MusicServiceConnection

/** Plays what a screen picks: a new track starts, the track now playing pauses or goes on. */
class MusicViewModel(val connection: MusicServiceConnection) : ViewModel() {

    fun playOrPause(item: AudioItem) = play(item.mediaId, item.albumId)

    /** The same for a track of the album now playing. */
    fun playFromMediaId(mediaId: String) =
        play(mediaId, connection.nowPlaying.value?.getLong(MusicServiceConnection.ALBUM_ID) ?: 0L)

    private fun play(mediaId: String, albumId: Long) {
        val nowPlaying = connection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        when {
            nowPlaying != mediaId -> connection.transportControls.playFromMediaId(mediaId, albumId)
            connection.playing.value == true -> connection.transportControls.pause()
            else -> connection.transportControls.play()
        }
    }
}
