/*
 * Video manuscript record that is stored as an ObjectBox entity, passed between Android components
 * as a Parcelable and compared in lists as a DiffItem. writeToParcel and createFromParcel handle
 * the eleven constructor fields in the same order, so adding or moving a field means changing
 * both. uri() resolves the video either through MediaStore or as a local file.
 */
package com.brivavo.boarstar.data

import android.content.ContentUris
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore

import io.objectbox.annotation.Entity

import java.io.File
import java.util.Date

import diff.DiffItem

@Entity
data class Manuscript(
    var id: Long = 0,
    var userId: Long,
    var title: String = "",
    var content: String = "",
    var topic: String = "",
    var exerciseId: Long = 0,
    var punId: Long = 0,
    var video: String = "",
    var mediaId: Long = 0,
    var type: Int = 0,
    var date: Date? = null
) : Parcelable, DiffItem {

    companion object CREATOR : Parcelable.Creator<Manuscript> {
        override fun createFromParcel(parcel: Parcel): Manuscript {
            // The reads must follow the write order in writeToParcel exactly. The date comes back
            // through readSerializable and may be null.
            return Manuscript(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<Manuscript?> {
            return arrayOfNulls(size)
        }
    }

    override fun areItemsTheSame(other: DiffItem): Boolean {
        // Identity depends on id alone, so a manuscript whose content changed under the same id
        // still counts as the same item.
        return other is Manuscript && id == other.id
    }

    /**
     * A positive mediaId takes priority: mediaId 42 gives the external video content URI with 42
     * appended. Otherwise the video string is treated as a file path.
     */
    fun uri(): Uri = if (mediaId > 0)
        ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaId)
    else
        Uri.fromFile(File(video))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(id)
            writeLong(userId)
            writeString(title)
            writeString(content)
            writeString(topic)
            writeLong(exerciseId)
            writeLong(punId)
            writeString(video)
            writeLong(mediaId)
            writeInt(type)
            writeSerializable(date)
        }
    }
}
