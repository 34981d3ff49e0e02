/*
 * Holds one district record read from JSON and makes it Parcelable so it can be passed through a
 * Bundle or an Intent. writeToParcel and CREATOR.createFromParcel must handle the five fields in
 * the same order and with the same types.
 */
package com.brivavo.boarstar.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class District(
    var id: Long = 0,
    var name: String = "",
    @Json(name = "parent_id")
    var parentId: Long = 0,
    var slug: String = "",
    @Json(name = "is_hot")
    var isHot: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order is id, name, parentId, slug, isHot; changing it here without changing
     * createFromParcel breaks reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeLong(parentId)
        dest.writeString(slug)
        dest.writeInt(isHot)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<District> =
            object : Parcelable.Creator<District> {
                override fun createFromParcel(source: Parcel): District {
                    // Reads the fields positionally in the write order; `!!` relies on `name` and
                    // `slug` having been written non-null, which their non-null types ensure.
                    return District(
                        source.readLong(),
                        source.readString()!!,
                        source.readLong(),
                        source.readString()!!,
                        source.readInt()
                    )
                }

                // Creates an empty array of the given size, with every slot null.
                override fun newArray(size: Int): Array<District?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
