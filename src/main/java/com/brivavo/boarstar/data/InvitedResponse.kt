/*
 * Holds an image string and a list of links; uri() parses the image string with Uri.parse.
 */
package com.brivavo.boarstar.data

import android.net.Uri
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvitedResponse(
        var image: String,
        var links: List<String>
) {
    fun uri(): Uri {
        return Uri.parse(image)
    }
}
