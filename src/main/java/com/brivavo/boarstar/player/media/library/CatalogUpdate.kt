/*
 * Builds a suspend block that turns every stored media entry of one album into MediaMetadataCompat
 * items. For each entry, the block waits for the cover to download into the image cache. It wraps
 * that cached file's path in a content URI for the provider authority. The list replaces
 * source.catalog before updateState(3) is called, so anything reacting to that state sees the new
 * catalog.
 */
package com.brivavo.boarstar.player.media.library

import android.content.ContentResolver
import android.net.Uri
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import com.brivavo.boarstar.data.Media_
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the block that replaces the catalog of [source] with the tracks of album [albumId].
 */
fun catalogUpdate(
    source: JsonSource,
    albumId: Long
): suspend CoroutineScope.() -> Unit = {
    val query = source.boxMedia.query()
    query.equal(Media_.albumId, albumId)
    val animation = query.build().find().map {
        val future = source.requestManager.applyDefaultRequestOptions(StyleLoader).downloadOnly()
            .load(it.cover)
        // Download the cover at 144x144 and wait for the cached file
        val submit = future.submit(144, 144)
        // Blocks the running thread until the cover file exists, so covers are fetched one after
        // another.
        val file = submit.get()

        // The absolute cache path becomes a single encoded segment, and the provider's uri.path
        // decodes it back with an extra leading slash, which File collapses.
        val uri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority("com.brivavo.boarstar.media.library.provider")
            .appendPath(file.path)
            .build()

        // The stored time is in seconds, so 215 becomes 215000 ms.
        val duration = TimeUnit.SECONDS.toMillis(it.time)
        MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "${it.id}")
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, it.name)
            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, it.artist)
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM, it.album)
            putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
            putString(MediaMetadataCompat.METADATA_KEY_GENRE, it.name)
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, it.url)
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, it.cover)
            // The track number is the media id, not a position within the album.
            putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, it.id)
            putLong("com.brivavo.boarstar.media.metadata.VIEW_COUNT", it.views.toLong())
            putLong("com.brivavo.boarstar.media.metadata.ALBUM_ID", it.albumId)
            putLong(
                "com.brivavo.boarstar.media.METADATA_KEY_BS_FLAGS",
                2
            )
            // The display title shows the album, and the subtitle and description show the track
            // name.
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, it.album)
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, it.name)
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, it.name)
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, it.cover)
            putLong(
                MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS,
                MediaDescriptionCompat.STATUS_NOT_DOWNLOADED.toLong()
            )
            // These overwrite the cover URLs put earlier under the same keys, so clients get the
            // cached content URI.
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, "$uri")
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, "$uri")
        }.build()
    }

    source.catalog = animation.toList()
    source.updateState(3)
}
