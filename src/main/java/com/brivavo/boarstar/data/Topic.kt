/*
 * Holds one topic as read from JSON. It can be compared in diffed lists and passed through an
 * Android Parcel, where the parcel write and read keep the same field order.
 */
package com.brivavo.boarstar.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import diff.DiffItem

@JsonClass(generateAdapter = true)
data class Topic(
    var id: Long = 0L,
    var name: String = "",
    var cover: String = "",
    @Json(name = "post_number")
    var total: Int = 0,
    @Json(name = "favorites")
    var mood: Mood? = null,
    @Json(name = "sort_id")
    var sortId: String = ""
    ) : DiffItem, Parcelable {
    /**
     * Two topics count as the same item when their ids match, even if name, cover or counts
     * differ.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean {
        return other is Topic && other.id == id
    }

    fun uri(): Uri? {
        // An empty cover yields null instead of an empty Uri.
        return if (cover.isEmpty()) null else Uri.parse(cover)
    }

    companion object CREATOR : Parcelable.Creator<Topic> {
        override fun createFromParcel(parcel: Parcel): Topic {
            return Topic(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Mood.CREATOR.createFromParcel(parcel),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Topic?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(cover)
        out.writeInt(total)
        val m = mood
        // A 0 or 1 flag is written before mood so createFromParcel knows whether Mood data
        // follows; the write order must match the reads.
        if (m == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            m.writeToParcel(out, flags)
        }
        out.writeString(sortId)
    }
}
