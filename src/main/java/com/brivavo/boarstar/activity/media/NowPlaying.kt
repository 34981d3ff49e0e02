package com.brivavo.boarstar.activity.media

import android.support.v4.media.MediaMetadataCompat
import com.brivavo.boarstar.player.media.MusicServiceConnection

/** The playing track's id ("0" while nothing plays). */
val MediaMetadataCompat.id: String
    get() = getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: "0"

/** The playing track's album id, as text. */
val MediaMetadataCompat.albumId: String
    get() = getLong(MusicServiceConnection.ALBUM_ID).toString()
