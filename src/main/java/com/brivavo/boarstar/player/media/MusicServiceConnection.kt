package com.brivavo.boarstar.player.media

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.google.android.exoplayer2.Player
import rx.LifecycleDistributor

/**
 * The screens' side of [MusicService]: binds to it once per process and tells what it plays
 * ([nowPlaying], [playing]); [transportControls] drive it. Calls made before the service is bound
 * run once it is.
 */
class MusicServiceConnection private constructor(val context: Context) {

    val nowPlaying = MutableLiveData(NOTHING_PLAYING)

    /** Whether playback is on (asked to play, and neither idle nor ended). */
    val playing = MutableLiveData(false)

    val transportControls = TransportControls()

    private var service: MusicService? = null
    private val pending = mutableListOf<(MusicService) -> Unit>()

    private val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) = update(player)
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            val bound = (binder as? MusicService.LocalBinder)?.service ?: return
            service = bound
            bound.player.addListener(listener)
            pending.toList().forEach { it(bound) }
            pending.clear()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    init {
        context.bindService(Intent(context, MusicService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    /** Where the current track is, in milliseconds. */
    fun position(): Long = service?.player?.currentPosition ?: 0L

    private fun update(player: Player) {
        val state = player.playbackState
        playing.value = player.playWhenReady && state != Player.STATE_IDLE && state != Player.STATE_ENDED
        val metadata = service?.metadataOf(player.currentMediaItem?.mediaId)
        val now = if (state == Player.STATE_IDLE || metadata == null) NOTHING_PLAYING else metadata
        if (nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != now.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {
            nowPlaying.value = now
            // A new track is looked up on the server, as the player's song lookup does: the server counts the listen
            if (now !== NOTHING_PLAYING) ServiceHubRepository.getInstance()
                .song(now.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).toLong(), LifecycleDistributor(ProcessLifecycleOwner.get())) { SimpleMaybeObserver() }
        }
    }

    private fun call(action: (MusicService) -> Unit) {
        service?.let(action) ?: pending.add(action)
    }

    /** The player's controls, as the screens call them. */
    inner class TransportControls {
        /** Plays on; a playlist that has ended starts again from its current track. */
        fun play() = call {
            if (it.player.playbackState == Player.STATE_ENDED) it.player.seekToDefaultPosition()
            it.player.playWhenReady = true
        }

        fun pause() = call { it.player.playWhenReady = false }

        fun stop() = call { it.player.stop() }

        fun seekTo(positionMs: Long) = call { it.player.seekTo(positionMs) }

        fun setShuffleMode(mode: Int) = call { it.player.shuffleModeEnabled = mode != 0 }

        fun skipToNext() = call { it.player.next() }

        fun skipToPrevious() = call { it.player.previous() }

        fun playFromMediaId(mediaId: String, albumId: Long) = call { it.playFromMediaId(mediaId, albumId) }
    }

    companion object {
        /** The metadata while nothing plays: media id "0". */
        @JvmField
        val NOTHING_PLAYING: MediaMetadataCompat = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "0")
            .putLong(ALBUM_ID, 0L)
            .build()

        const val ALBUM_ID = "com.brivavo.boarstar.media.metadata.ALBUM_ID"

        private var instance: MusicServiceConnection? = null

        @JvmStatic
        fun getInstance(context: Context): MusicServiceConnection {
            val app = context.applicationContext
            return instance?.takeIf { it.context === app } ?: MusicServiceConnection(app).also { instance = it }
        }
    }
}
