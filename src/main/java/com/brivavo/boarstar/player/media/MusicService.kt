package com.brivavo.boarstar.player.media

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import com.brivavo.boarstar.player.media.library.JsonSource
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * The audio player: ExoPlayer over the catalog of one album, built by [JsonSource] from the
 * tracks the screens stored. Screens reach it in-process through [MusicServiceConnection].
 */
class MusicService : Service() {

    inner class LocalBinder : Binder() {
        val service: MusicService
            get() = this@MusicService
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val binder = LocalBinder()
    lateinit var source: JsonSource
    lateinit var player: SimpleExoPlayer

    override fun onCreate() {
        super.onCreate()
        source = JsonSource(this)
        player = SimpleExoPlayer.Builder(this).build()
    }

    override fun onBind(intent: Intent?): IBinder = binder

    /** The catalog entry of a track, or null when the catalog is of another album. */
    fun metadataOf(mediaId: String?): MediaMetadataCompat? =
        source.catalog.firstOrNull { it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == mediaId }

    /** Loads the catalog of album [albumId] and plays its track [mediaId] from the start. */
    fun playFromMediaId(mediaId: String, albumId: Long) {
        source.load(scope, albumId)
        source.whenReady { ready ->
            val catalog = source.catalog
            val index = catalog.indexOfFirst { it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == mediaId }
            if (!ready || index < 0) return@whenReady
            player.setMediaItems(catalog.map {
                MediaItem.Builder()
                    .setMediaId(it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
                    .setUri(Uri.parse(it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)))
                    .build()
            }, index, 0L)
            player.prepare()
            player.playWhenReady = true
        }
    }

    override fun onDestroy() {
        scope.cancel()
        player.release()
        super.onDestroy()
    }
}
