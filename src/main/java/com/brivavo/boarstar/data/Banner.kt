/*
 * Banner model read by Moshi, with its sizes taken from "banner_width" and "banner_height"; uri()
 * parses banner afresh on each call.
 */
package com.brivavo.boarstar.data

import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Banner(
    @Json(name = "banner_width")
    var width:Int=0,
    @Json(name = "banner_height")
    var height:Int=0,
    var data: FeedData?=null,
    var banner:String="",
    var type:String=""
    ){
    fun uri():Uri{
        return Uri.parse(banner)
    }
}
