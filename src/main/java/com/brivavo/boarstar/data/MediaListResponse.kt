/*
 * Wraps a nullable list of Media read from the JSON audio key.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaListResponse(
    var audio: List<Media>? = null
) : ListResponse() {
}
