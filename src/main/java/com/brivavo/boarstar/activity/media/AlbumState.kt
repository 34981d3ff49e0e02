package com.brivavo.boarstar.activity.media

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.brivavo.boarstar.data.Album

/** The album page's state: the album, and whether the user subscribed to it (collected 1). */
class AlbumState {
    val album = ObservableField<Album>()
    val collected = ObservableInt()
}
