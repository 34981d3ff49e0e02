/*
 * Describes one media item that is stored as an ObjectBox entity, read from JSON under several
 * renamed keys, compared in diff lists, and passed between Android components as a Parcelable. For
 * JSON, views, url, share, collect, defaultId and sort come from the keys named in their Json
 * annotations, and the other fields use their own names. writeToParcel writes the fields in
 * declaration order, and the nested Creator reads them back in that same order. Because of this,
 * adding or reordering a field means changing both methods together.
 */
package com.brivavo.boarstar.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import diff.DiffItem
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity @JsonClass(generateAdapter = true)
data class Media(
    @Id var unique: Long = 0L,
    var id: Long = 0L,
    var name: String = "",
    var cover: String = "",
    var time: Long = 0L,
    @Json(name = "views_total")
    var views: Int = 0,
    @Json(name = "audio")
    var url: String = "",
    @Json(name = "share_total")
    var share: Int = 0,
    @Json(name = "collects_total")
    var collect: Int = 0,
    @Json(name = "default_playlist_id")
    var defaultId: Long = 0L,
    var status: Int = 0,
    @Json(name = "sort_id")
    var sort: String = "",
    var albumId: Long = 0L,
    var album: String = "",
    var artist: String = ""
) : DiffItem, Parcelable {
    /**
     * Two items are the same when their id values match, even if their ObjectBox unique keys
     * differ.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean =
        other is Media && other.id == id

    /**
     * Content equality comes from DiffItem's default implementation.
     */
    override fun areContentsTheSame(other: DiffItem): Boolean = super.areContentsTheSame(other)

    /**
     * Builds the Uri from cover, not from url.
     */
    fun uri(): Uri = Uri.parse(cover)
    
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(unique)
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(cover)
        parcel.writeLong(time)
        parcel.writeInt(views)
        parcel.writeString(url)
        parcel.writeInt(share)
        parcel.writeInt(collect)
        parcel.writeLong(defaultId)
        parcel.writeInt(status)
        parcel.writeString(sort)
        parcel.writeLong(albumId)
        parcel.writeString(album)
        parcel.writeString(artist)
    }

    class Creator : Parcelable.Creator<Media> {
        /**
         * The read order must mirror writeToParcel exactly. A null string in the parcel throws at
         * the !! operator.
         */
        override fun createFromParcel(parcel: Parcel): Media =
            Media(parcel.readLong(), parcel.readLong(), parcel.readString()!!,
                parcel.readString()!!, parcel.readLong(), parcel.readInt(),
                parcel.readString()!!, parcel.readInt(), parcel.readInt(),
                parcel.readLong(), parcel.readInt(), parcel.readString()!!,
                parcel.readLong(), parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<Media?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * expects to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Media> = Creator()
    }
}
