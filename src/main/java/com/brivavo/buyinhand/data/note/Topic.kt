/*
 * Topic parsed from JSON by Gson; every constructor value has a default, which allows the
 * no-argument Topic() used when unparcelling. checked sits in the body, so equals, hashCode, copy
 * and toString leave it out.
 */
package com.brivavo.buyinhand.data.note

import com.google.gson.annotations.SerializedName
import com.brivavo.buyinhand.activity.adapter.DiffItem

data class Topic(
    var id: Long
= 0,
    @SerializedName("note_number")
    var total: Int
= 0,
    @SerializedName("follow_users_number")
    var followTotal: Int
= 0,
    var title: String
= "",
    val description: String
= "",
    val followed: Int
= 0,
    @SerializedName("followed_at")
    var followedAt: Long
= 0,
    @SerializedName("recommend_id")
    var recommendId: Long
= 0,
    @SerializedName("cover_url")
    var cover: String
= "",
    var published: Int
= 1,
    var deleted: Int
= 0
)
    :
        DiffItem
{
    val isEmptyDescription: Boolean
        get() = description.isEmpty()
    var checked: Boolean
= false

    // Identity is the id alone: two Topics with id 5 but different titles count as the same item.
    override fun areItemsTheSame(other: DiffItem): Boolean {
        return other is Topic && id == other.id
    }
}
