/*
 * Models a pun post that a generated Moshi adapter decodes from JSON, with several API field names
 * mapped to differently named properties, and that Android components pass around as a Parcelable.
 * writeToParcel writes the fields in a fixed order and puts a 1/0 presence flag before each
 * nullable nested object. CREATOR reads the fields back in exactly that order, so any field added,
 * removed or reordered must change both sides together. List diffing identifies a pun by its id,
 * and moodCount picks which counter to show from the mood flags.
 */
package com.brivavo.boarstar.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import diff.DiffItem
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Pun(
    var id: Long = 0L,
    var title: String = "",
    var content: String = "",
    var description: String = "",
    var status: Int = 0,

    var topics: List<Topic>? = null,

    @Json(name = "favorites")
    var mood: Mood? = null,

    var user: User? = null,

    @Json(name = "views_total")
    var views: Int = 0,

    @Json(name = "likes_total")
    var like: Int = 0,

    @Json(name = "exercise_id")
    var exerciseId: Int = 0,

    @Json(name = "nb_total")
    var impressive: Int = 0,

    @Json(name = "awk_total")
    var awk: Int = 0,

    @Json(name = "comments_total")
    var comment: Int = 0,

    @Json(name = "collects_total")
    var collect: Int = 0,

    @Json(name = "remake_total")
    var remake: Int = 0,

    @Json(name = "created_at")
    var createdAt: String = "",

    var share: ShareResponse? = null,

    @Json(name = "sort_id")
    var sortId: String = "",

    var exercise: Exercise? = null

) : DiffItem, Parcelable {

    /**
     * Only the id is compared, so a copy of the same pun with different counts or text still
     * counts as the same item.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean =
        other is Pun && id == other.id

    /**
     * A set nbed flag returns impressive, and failing that a set awked flag returns awk; a null
     * mood or no set flag falls back to like. For example, nbed=0, awked=1, awk=4 and like=9 gives
     * 4, and if both flags are set impressive wins because nbed is checked first.
     */
    fun moodCount(): Int = mood?.run {
        when {
            nbed == 1 -> impressive
            awked == 1 -> awk
            else -> null
        }
    } ?: like

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(description)
        parcel.writeInt(status)
        // A non-null list writes 1, its size and then each topic, while null writes only 0. An
        // empty list writes 1 and 0, so it reads back as an empty list, not null.
        topics?.apply {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        mood?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        user?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeInt(views)
        parcel.writeInt(like)
        parcel.writeInt(exerciseId)
        parcel.writeInt(impressive)
        parcel.writeInt(awk)
        parcel.writeInt(comment)
        parcel.writeInt(collect)
        parcel.writeInt(remake)
        parcel.writeString(createdAt)
        share?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(sortId)
        exercise?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Pun> {
            // Arguments are positional and follow the write order exactly. Each readString()!!
            // relies on the non-null String properties having been written.
            override fun createFromParcel(parcel: Parcel): Pun = Pun(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt().let { count ->
                    ArrayList<Topic>(count).also {
                        // Each topic reads the next bytes from the shared parcel, so the count
                        // read just before decides how many are consumed.
                        repeat(count) { _ -> it.add(Topic.CREATOR.createFromParcel(parcel)) }
                    }
                } else null,
                if (parcel.readInt() == 0) null else Mood.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ShareResponse.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Exercise.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<Pun?> = arrayOfNulls(size)
        }
    }
}
