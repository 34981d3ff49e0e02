/*
 * Banner list response read through Gson, where each Banner maps the picture_url key to pictureUrl
 * and every field defaults to empty.
 */
package com.brivavo.buyinhand.data

import com.google.gson.annotations.SerializedName

data class BannerResponse(val banners: List<Banner>? = null) {
    inner class Banner {
        val title: String = ""
        val time: String = ""
        val link: String = ""
        @SerializedName("picture_url")
        val pictureUrl: String = ""
    }
}
