/*
 * Album model that is decoded from JSON by a generated Moshi adapter and passed between components
 * as a Parcelable. The JSON keys favorites, sort_id and subscribe_total map to mood, sortId and
 * subscribe. For diffing, two albums count as the same item when their ids match.
 */
package com.brivavo.boarstar.data

import android.net.Uri
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import diff.DiffItem

import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Album(
    var id: Long = 0L,
    var name: String = "",
    var description: String = "",
    var cover: String = "",
    var status: Int = 0,
    var user: User? = null,
    @Json(name = "favorites") var mood: Mood? = null,
    @Json(name = "sort_id") var sortId: String = "",
    @Json(name = "subscribe_total") var subscribe: Int = 0
) : DiffItem, Parcelable {

    fun uri(): Uri = Uri.parse(cover)

    override fun areItemsTheSame(other: DiffItem): Boolean {
        return other is Album && other.id == id
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        return super.areContentsTheSame(other)
    }

}
