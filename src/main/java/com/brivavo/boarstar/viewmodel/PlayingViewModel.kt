/*
 * Turns the connection's state into what the player screen shows. nowPlaying passes the metadata
 * through, playIcon maps the playing flag to an icon, mediaItem holds a PlayingItem built from
 * each real track, and position is polled from the player. The poll and the metadata observer both
 * start in init and stop in onCleared; without that, the handler would keep reposting the runnable
 * after the model is gone.
 */
package com.brivavo.boarstar.viewmodel

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.brivavo.boarstar.R
import com.brivavo.boarstar.player.media.MusicServiceConnection

/** The track now playing, in the form the player screen shows it. */
data class PlayingItem(
    val mediaId: String,
    val albumId: Long,
    val title: String,
    val name: String,
    val cover: Uri,
    val duration: Long
)

/** What plays now: its metadata, the play / pause icon and the position (polled every 100 ms). */
class PlayingViewModel(private val connection: MusicServiceConnection) : ViewModel() {

    val nowPlaying: LiveData<MediaMetadataCompat> = connection.nowPlaying

    val mediaItem = MutableLiveData<PlayingItem>()

    val playIcon: LiveData<Int> = connection.playing.map { playing ->
        if (playing) R.drawable.ic_pause_circle_filled_24 else R.drawable.ic_play_circle_filled_24
    }

    val position = MutableLiveData(0L)

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main thread every 100 ms and sets position only when the value changed, so
     * observers are not woken while playback is paused.
     */
    private val poll = object : Runnable {
        override fun run() {
            val now = connection.position()
            if (position.value != now) position.value = now
            handler.postDelayed(this, 100L)
        }
    }

    private val metadataObserver = Observer<MediaMetadataCompat> { metadata ->
        val id = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        // Media id "0" is NOTHING_PLAYING. Skipping it keeps mediaItem on the last real track when
        // playback goes idle, instead of blanking the screen.
        if (id != null && id != "0") {
            // A missing or empty art URI becomes Uri.EMPTY, so cover is never null.
            val art = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
            mediaItem.value = PlayingItem(
                id,
                metadata.getLong(MusicServiceConnection.ALBUM_ID),
                metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE) ?: "",
                metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM) ?: "",
                if (art.isNullOrEmpty()) Uri.EMPTY else Uri.parse(art),
                metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            )
        }
    }

    init {
        connection.nowPlaying.observeForever(metadataObserver)
        handler.post(poll)
    }

    override fun onCleared() {
        connection.nowPlaying.removeObserver(metadataObserver)
        handler.removeCallbacks(poll)
    }
}
