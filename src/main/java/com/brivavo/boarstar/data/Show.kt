/*
 * Holds one show item, which a Moshi-generated adapter fills from JSON whose snake_case keys are
 * mapped by @Json. List diffing matches items by id, and Android passes the object between
 * components as a Parcel. The reaction counters shown depend on flags in the nested mood.
 * createFromParcel must read fields in exactly the order writeToParcel writes them, and every
 * nullable nested object is preceded by an int flag.
 */
package com.brivavo.boarstar.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import diff.DiffItem

@JsonClass(generateAdapter = true)
data class Show(
    var id: Long = 0,
    var title: String = "",
    var cover: String = "",
    @Json(name = "cover_height") var height: Int = 0,
    @Json(name = "cover_width") var width: Int = 0,
    var video: String = "",
    var status: Int = 0,
    @Json(name = "joke_id") var jokeId: Long = 0,
    @Json(name = "favorites") var mood: Mood? = null,
    var user: User? = null,
    @Json(name = "views_total") var views: Int = 0,
    @Json(name = "likes_total") var like: Int = 0,
    @Json(name = "nb_total") var impressive: Int = 0,
    @Json(name = "awk_total") var awk: Int = 0,
    @Json(name = "comments_total") var comment: Int = 0,
    @Json(name = "collects_total") var collect: Int = 0,
    var topics: List<Topic>? = null,
    var share: ShareResponse? = null,
    @Json(name = "is_landscape") var landscape: Int = 0,
    @Json(name = "sort_id") var sortId: String = ""
) : DiffItem, Parcelable {

    /**
     * Two items count as the same row only if both are Show and share an id, whatever their other
     * fields hold.
     */
    override fun areItemsTheSame(other: DiffItem) = other is Show && other.id == id

    override fun areContentsTheSame(other: DiffItem) = super.areContentsTheSame(other)

    /**
     * nbed is checked before awked, so when both are 1 the impressive count wins. A null mood, or
     * one with neither flag set, falls back to like. For example, mood(nbed=0, awked=1) with awk=5
     * returns 5.
     */
    fun moodCount() = mood?.let { if (it.nbed == 1) impressive else if (it.awked == 1) awk else null } ?: like

    /**
     * Gives 0 for a null mood and for any mood whose awked is not 1.
     */
    fun downcast() = mood?.let { if (it.awked == 1) awk else 0 } ?: 0

    /**
     * An empty cover gives null instead of parsing an empty Uri.
     */
    fun uri() = if (cover.isNotEmpty()) Uri.parse(cover) else null

    companion object CREATOR : Parcelable.Creator<Show> {
        override fun createFromParcel(parcel: Parcel): Show {
            // Arguments are positional and follow the write order in writeToParcel. A mismatch
            // would shift every later read.
            return Show(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else Mood.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> arrayListOf<Topic>().apply { List(parcel.readInt()) {add(Topic.CREATOR.createFromParcel(parcel))} }
                },
                if (parcel.readInt() == 0) null else ShareResponse.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Show>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(id)
        writeString(title)
        writeString(cover)
        writeInt(height)
        writeInt(width)
        writeString(video)
        writeInt(status)
        writeLong(jokeId)
        // Writes flag 1 followed by the nested payload, or 0 alone when null.
        mood?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        }?: writeInt(0)
        user?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        }?: writeInt(0)
        writeInt(views)
        writeInt(like)
        writeInt(impressive)
        writeInt(awk)
        writeInt(comment)
        writeInt(collect)
        // Writes flag 1, then the size, then each topic in order, matching the count read back in
        // createFromParcel.
        topics?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { topic ->
                topic.writeToParcel(this, flags)
            }
        }?: writeInt(0)
        share?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        }?: writeInt(0)
        writeInt(landscape)
        writeString(sortId)
    }

}
