/*
 * Holds a title, description, cover and url for sharing, each defaulting to an empty string, and
 * can be built from JSON or a Parcel. A Parcel holds the four strings in declaration order, and
 * createFromParcel reads them back in that same order.
 */
package com.brivavo.boarstar.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Share(var title: String = "",
            var description: String = "",
            var cover: String = "",
            var url: String = "") : Parcelable {
    /**
     * Parses cover, not url, into a Uri.
     */
    fun uri(): Uri = Uri.parse(cover)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(description)
            writeString(cover)
            writeString(url)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Share> {
            override fun createFromParcel(source: Parcel) = with(source) {
                Share(readString()!!, readString()!!, readString()!!, readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<Share>(size)
        }
    }
}
