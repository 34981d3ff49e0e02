/*
 * Holds one exercise entry read from JSON, with several properties mapped to differently named
 * keys, and lets it travel through a Parcel and be matched as a DiffItem. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order: eight scalar values, then mood,
 * user, category and pun, each behind an int flag of 0 for null and 1 otherwise. areItemsTheSame
 * treats two entries with the same id as the same item.
 */
package com.brivavo.boarstar.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import diff.DiffItem

@JsonClass(generateAdapter = true)
data class Exercise(
    var id: Long = 0,
    var title: String = "",
    var type: String = "",
    var image: String = "",
    @Json(name = "post_number") var post: Int = 0,
    @Json(name = "created_at") var createdAt: String = "",
    @Json(name = "sort_id") var sortId: String = "",
    var video: String = "",
    @Json(name = "favorites") var mood: Mood? = null,
    var user: User? = null,
    var category: Category? = null,
    @Json(name = "joke") var pun: Pun? = null,
) : DiffItem, Parcelable {

    /**
     * Any field added to the class must be written here and read in createFromParcel at the same
     * position, or every later read is shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(image)
        parcel.writeInt(post)
        parcel.writeString(createdAt)
        parcel.writeString(sortId)
        parcel.writeString(video)
        // Each nullable object is preceded by a presence flag.
        val mood = this.mood
        if (mood == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mood.writeToParcel(parcel, flags)
        }
        val user = this.user
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
        val category = this.category
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        val pun = this.pun
        if (pun == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pun.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares only id, so an entry whose other fields changed still counts as the same item.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean {
        return other is Exercise && this.id == other.id
    }

    enum class Type(var value: String) {
        Image("image"),
        Question("question"),
        Text("text")
    }

    /**
     * Parses image anew on every call; the result is not stored.
     */
    fun uri(): Uri {
        return Uri.parse(image)
    }

    companion object CREATOR : Parcelable.Creator<Exercise> {
        override fun createFromParcel(parcel: Parcel): Exercise {
            return Exercise(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Mood.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Pun.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Exercise?> {
            return arrayOfNulls(size)
        }
    }
}
