/*
 * Response holding the playlists array as Albums, or null when the array is absent.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlbumResponse(
    var playlists: List<Album>? = null
) : ListResponse()
