/*
 * Holds a list of Image items read from the "images" key.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ImageResponse : ListResponse() {
    var images: List<Image>? = null
}
