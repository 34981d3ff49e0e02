/*
 * Pairs a Share, read from the JSON key "default", with a Mini read from "wxapp", and can be
 * parcelled. writeToParcel writes the Share's fields and then the Mini's into the same Parcel, so
 * createFromParcel must read them back in that order.
 */
package com.brivavo.boarstar.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareResponse(
    @Json(name = "default")
    var share: Share,
    var wxapp: Mini) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        share.writeToParcel(dest, flags)
        wxapp.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareResponse> {
            override fun createFromParcel(source: Parcel) = ShareResponse(
                Share.CREATOR.createFromParcel(source),
                Mini.CREATOR.createFromParcel(source))

            override fun newArray(size: Int) = arrayOfNulls<ShareResponse>(size)
        }
    }
}
