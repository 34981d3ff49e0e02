/*
 * Builds the row list of one album for a screen: setAlbumId or load picks the album, and update
 * queries the stored Media rows of that album and publishes them as AudioItems. It observes the
 * connection's nowPlaying and playing for its whole life and rebuilds the list on each change, so
 * the playing row shows the pause icon. onCleared removes those observers.
 */
package com.brivavo.boarstar.viewmodel

import android.support.v4.media.MediaMetadataCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.clicks.BoxStoreHolder
import com.brivavo.boarstar.AudioItem
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Media
import com.brivavo.boarstar.data.Media_
import com.brivavo.boarstar.infrastructure.Utils
import com.brivavo.boarstar.player.media.MusicServiceConnection
import io.objectbox.kotlin.query

/**
 * The rows of the album a screen follows ([setAlbumId] / [load]; the history is album -1), from
 * the stored tracks, each with the pause icon while it plays.
 */
class MediaItemViewModel(private val connection: MusicServiceConnection) : ViewModel() {

    val mediaItems = MutableLiveData<List<AudioItem>>()

    /**
     * Kept as text. update parses it to a Long and returns early while it is null or not a number,
     * so clearing it leaves the last published list in place.
     */
    private var albumId: String? = null
    private val box = BoxStoreHolder.boxStore.boxFor(Media::class.java)
    private val refresh = Observer<Any> { update() }

    /**
     * observeForever ignores lifecycles, so these observers fire even while no screen is shown,
     * until onCleared removes them. Their first call, made at once with the current values,
     * returns early because no album is set yet.
     */
    init {
        connection.nowPlaying.observeForever(refresh)
        connection.playing.observeForever(refresh)
    }

    fun setAlbumId(albumId: String) {
        this.albumId = albumId
        update()
    }

    fun load(albumId: String) = setAlbumId(albumId)

    /** Stops following the album [mediaId] (the album id), if it is the one followed. */
    fun clearAlbumId(mediaId: String) {
        if (albumId == mediaId) albumId = null
    }

    private fun update() {
        val album = albumId?.toLongOrNull() ?: return
        val playingId = connection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        val playing = connection.playing.value == true
        mediaItems.value = box.query { equal(Media_.albumId, album) }.find().map {
            val id = it.id.toString()
            // The stored time is in seconds and is multiplied by 1000 because Utils.transform
            // takes milliseconds. For example, 215 becomes 215000 ms and shows as 3:35.
            AudioItem(
                id, album, it.name, it.artist, it.album, Utils.transform(connection.context, it.time * 1000),
                if (playing && id == playingId) R.drawable.ic_pause_circle_filled_24 else R.drawable.ic_play_circle_filled_24
            )
        }
    }

    override fun onCleared() {
        connection.nowPlaying.removeObserver(refresh)
        connection.playing.removeObserver(refresh)
    }
}
