/*
 * Models one performance record that a Moshi-generated adapter decodes from JSON and that Android
 * components pass around as a Parcelable. writeToParcel writes every property in constructor
 * order, and the hand-written CREATOR reads them back in that same order, so the two must always
 * change together. The two nullable participant lists and the nullable creator each start with a
 * presence flag, 0 for null and 1 otherwise, and the lists also carry a count. For DiffItem, items
 * are matched by id, and the begin and end timestamps in seconds are turned into Calendar values.
 */
package com.brivavo.boarstar.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Calendar
import diff.DiffItem
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Performance(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "name") val name: String = "",
    @Json(name = "type") val type: Int = 1,
    @Json(name = "day") val day: String = "",
    @Json(name = "begin_at") val beginAt: Long = 0L,
    @Json(name = "end_at") val endAt: Long = 0L,
    @Json(name = "created_at") val createdAt: String = "",
    @Json(name = "province") val province: String = "",
    @Json(name = "city") val city: String = "",
    @Json(name = "area") val area: String = "",
    @Json(name = "location") val location: String = "",
    @Json(name = "city_id") val adCode: String = "",
    @Json(name = "actor_number") val actorNumber: Int = 0,
    @Json(name = "address") val address: String = "",
    @Json(name = "wechat") val weChatId: String = "",
    @Json(name = "address_name")val building: String = "",
    @Json(name = "directions") val description: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "join_status") var joinState: Int = 0,
    @Json(name = "sort_id") val sortId: String = "",
    @Json(name = "actors") val participant: List<Participant>? = null,
    @Json(name = "alternate_actors") val alternateParticipant: List<Participant>? = null,
    @Json(name = "user") val creator: User? = null,
    @Json(name = "is_custom") val isCustom: Int = 0,
    @Json(name = "is_self") val isSelf: Int = 0,
) : Parcelable, DiffItem {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Performance> =
            object : Parcelable.Creator<Performance> {
                // Reads fields in exactly the order writeToParcel writes them, because the parcel
                // carries no field names. If a property is added on only one side, every later
                // read gets a shifted value. Each !! expects a non-null string at that position,
                // and writeToParcel only writes the non-nullable String properties there.
                override fun createFromParcel(parcel: Parcel): Performance {
                    return Performance(
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.run {
                            // The first int is the presence flag written by writeToParcel, and a 0
                            // gives null. Otherwise the next int is the size. For example, two
                            // actors are written as 1, 2, and then the fields of each Participant.
                            if (readInt() == 0) {
                                null
                            } else {
                                // MutableList calls the lambda once per index, so exactly the
                                // written count of Participant records is consumed, each one by
                                // the Parcelize-generated creator.
                                MutableList(readInt()) {
                                    parcelableCreator<Participant>().createFromParcel(this)
                                }
                            }
                        },
                        parcel.run {
                            if (readInt() == 0) {
                                null
                            } else {
                                MutableList(readInt()) {
                                    parcelableCreator<Participant>().createFromParcel(this)
                                }
                            }
                        },
                        parcel.run {
                            if (readInt() == 0) {
                                null
                            } else {
                                // The creator user has no count, only the flag, so a single User
                                // record follows a flag of 1.
                                User.CREATOR.createFromParcel(this)
                            }
                        },
                        parcel.readInt(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<Performance?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Two items count as the same entry when both are Performance with an equal id, even if any
     * other field differs.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean =
        other is Performance && id == other.id

    /**
     * Joins city and address with one space, so an empty city leaves a leading space.
     */
    fun composeAddress(): String {
        return "$city $address"
    }

    /**
     * endAt holds seconds and Calendar expects milliseconds, so 1700000000 becomes 1700000000000.
     * A new Calendar is built on each call.
     */
    fun endCalendar() = Calendar.getInstance().apply {
        timeInMillis = endAt * 1000L
    }

    fun startCalendar() = Calendar.getInstance().apply {
        timeInMillis = beginAt * 1000L
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(type)
        dest.writeString(day)
        dest.writeLong(beginAt)
        dest.writeLong(endAt)
        dest.writeString(createdAt)
        dest.writeString(province)
        dest.writeString(city)
        dest.writeString(area)
        dest.writeString(location)
        dest.writeString(adCode)
        dest.writeInt(actorNumber)
        dest.writeString(address)
        dest.writeString(weChatId)
        dest.writeString(building)
        dest.writeString(description)
        dest.writeInt(status)
        dest.writeInt(joinState)
        dest.writeString(sortId)
        // The local copy lets the null check smart-cast the property for the size and loop below.
        val participant = participant
        if (participant == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(participant.size)
            participant.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // This uses the same flag, size and records layout as the actors list, so the CREATOR can
        // parse both with one pattern.
        val alternateParticipant = alternateParticipant
        if (alternateParticipant == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(alternateParticipant.size)
            alternateParticipant.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        val creator = creator
        if (creator == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            creator.writeToParcel(dest, flags)
        }
        // These two ints come last, after the creator block, and the CREATOR reads them in the
        // same final positions.
        dest.writeInt(isCustom)
        dest.writeInt(isSelf)
    }
}
