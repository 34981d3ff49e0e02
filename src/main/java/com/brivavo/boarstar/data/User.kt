/*
 * User holds a user's profile and counters as one record that is stored as an ObjectBox entity and
 * read from JSON, where @Json maps snake_case keys onto shorter property names. It also travels
 * between Android components as a Parcelable and takes part in diffed lists as a DiffItem. Small
 * helpers derive display values from the raw fields, such as avatar and cover URIs, a region label
 * and a badge flag.
 */
package com.brivavo.boarstar.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import com.squareup.moshi.JsonClass

import io.objectbox.annotation.Entity

import diff.DiffItem

@Entity
@JsonClass(generateAdapter = true)
data class User(
    var id: Long = 0,
    var name: String = "",
    var avatar: String = "",
    var cover: String = "",
    var sex: Int = 0,
    var slogan: String = "",
    var province: String? = "",
    var city: String? = "",
    var followed: Int = -2,
    @Json(name = "follows_total") var follow: Int = 0,
    @Json(name = "likes_total") var like: Int = 0,
    @Json(name = "fans_total") var fans: Int = 0,
    @Json(name = "has_system_notice") var noticeSystem: Int = 0,
    @Json(name = "has_comment_notice") var noticeComment: Int = 0,
    @Json(name = "has_likes_notice") var noticeLike: Int = 0,
    @Json(name = "has_new_fans") var newFans: Int = 0,
    @Json(name = "has_shows_notice") var noticeStage: Int = 0,
    @Json(name = "is_new_fans") var newly: Int = 0,
    @Json(name = "sort_id") var sortId: String = "",
    @Json(name = "is_self") var myself: Int = 0,
    @Json(name = "join_status") var joinState: Int = 0,
    val type: Int = 0,
    var contact: String = "",
    var resume: String = "",
) : Parcelable, DiffItem {

    /**
     * Identity depends on id alone, so two users with the same id but different names or counters
     * count as the same item.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean {
        return other is User && id == other.id
    }

    /**
     * An empty avatar yields null rather than an empty Uri.
     */
    fun uri(): Uri? {
        return if (avatar.isEmpty()) null else Uri.parse(avatar)
    }

    /**
     * Falls back to the avatar, so an empty cover and an empty avatar together give null.
     */
    fun cover(): Uri? {
        return if (cover.isEmpty()) uri() else Uri.parse(cover)
    }

    fun region(): String? {
        // The local copy lets the compiler smart-cast the mutable nullable property to String
        // after the null check.
        val province = province
        // A province "P" with city null gives "P", and with city "C" gives "P C". An empty
        // province gives null even when city is set.
        return if (province.isNullOrEmpty()) null
        else if (city.isNullOrEmpty()) province
        else "$province ${city}"
    }

    fun hasBadge(): Boolean {
        // Only these three flags count, each only when it equals exactly 1. newFans and
        // noticeStage never raise the badge.
        return noticeComment == 1 || noticeSystem == 1 || noticeLike == 1
    }

    /**
     * Writes every constructor property in declaration order. createFromParcel reads them back by
     * position, so any field added or moved must change both methods the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        writeString(avatar)
        writeString(cover)
        writeInt(sex)
        writeString(slogan)
        writeString(province)
        writeString(city)
        writeInt(followed)
        writeInt(follow)
        writeInt(like)
        writeInt(fans)
        writeInt(noticeSystem)
        writeInt(noticeComment)
        writeInt(noticeLike)
        writeInt(newFans)
        writeInt(noticeStage)
        writeInt(newly)
        writeString(sortId)
        writeInt(myself)
        writeInt(joinState)
        writeInt(type)
        writeString(contact)
        writeString(resume)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {

            override fun createFromParcel(source: Parcel): User {
                // The arguments follow the primary constructor's order. The `!!` reads throw if
                // the parcel holds null for a non-null string, while province and city accept
                // null.
                return User(
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!
                )
            }

            // Used by Android when it rebuilds arrays of User from a parcel, with each slot
            // starting as null.
            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
