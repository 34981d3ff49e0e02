/*
 * Holds a path, a user name and a withShareTicket flag. Moshi serializes these under their
 * property names, and they are parcelled as three values.
 */
package com.brivavo.boarstar.data

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Mini(
    var path: String = "",
    var userName: String = "",
    var withShareTicket: Int = 0
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(path)
            writeString(userName)
            writeInt(withShareTicket)
        }
    }

    companion object CREATOR : Parcelable.Creator<Mini> {
        /**
         * Reads path, userName and withShareTicket in the same order that writeToParcel writes
         * them.
         */
        override fun createFromParcel(parcel: Parcel): Mini {
            return Mini(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Mini?> {
            return arrayOfNulls(size)
        }
    }
}
