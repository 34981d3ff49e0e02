/*
 * Image size and URL parsed from JSON, exposed as a Preview whose path comes from imageUrl.
 */
package com.brivavo.buyinhand.data.note

import android.net.Uri
import com.google.gson.annotations.SerializedName
import com.brivavo.buyinhand.data.Preview

data class Photo(
    var width: Int
= 0,
    var height: Int
= 0,
    @SerializedName("image_url") var imageUrl: String
= ""
) : Preview {
    /**
     * Parses imageUrl anew on every call; nothing is cached.
     */
    override fun path(): Uri? {
        return Uri.parse(imageUrl)
    }
}
