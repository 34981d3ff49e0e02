package com.brivavo.boarstar.player.media.library

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import app.clicks.BoxStoreHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.brivavo.boarstar.data.Media
import io.objectbox.Box
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The cover downloads' options: kept as fetched in Glide's disk cache (the art provider serves them from there). */
val StyleLoader: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)

/**
 * The player's catalog: the tracks of one album (the listening history is album -1), built by
 * [catalogUpdate] from the Media rows the screens stored, as MediaMetadataCompat.
 */
class JsonSource(context: Context) {
    val boxMedia: Box<Media> = BoxStoreHolder.boxStore.boxFor(Media::class.java)
    val requestManager: RequestManager = Glide.with(context.applicationContext)

    @Volatile
    var catalog: List<MediaMetadataCompat> = emptyList()

    private var state = STATE_CREATED
    private val readyActions = mutableListOf<(Boolean) -> Unit>()
    private val main = Handler(Looper.getMainLooper())

    /** Rebuilds the catalog from the rows of album [albumId], off the main thread. */
    fun load(scope: CoroutineScope, albumId: Long) {
        synchronized(this) { state = STATE_INITIALIZING }
        val update = catalogUpdate(this, albumId)
        scope.launch(Dispatchers.IO) {
            try {
                update(this)
            } catch (e: Exception) {
                updateState(STATE_ERROR)
            }
        }
    }

    /** Runs [action] on the main thread once the catalog is built (true) or failed (false). */
    fun whenReady(action: (Boolean) -> Unit) {
        synchronized(this) {
            if (state == STATE_CREATED || state == STATE_INITIALIZING) {
                readyActions += action
                return
            }
        }
        action(state == STATE_INITIALIZED)
    }

    fun updateState(newState: Int) {
        val actions = synchronized(this) {
            state = newState
            if (newState != STATE_INITIALIZED && newState != STATE_ERROR) return
            readyActions.toList().also { readyActions.clear() }
        }
        main.post { actions.forEach { it(newState == STATE_INITIALIZED) } }
    }

    companion object {
        const val STATE_CREATED = 1
        const val STATE_INITIALIZING = 2
        const val STATE_INITIALIZED = 3
        const val STATE_ERROR = 4
    }
}
