/*
 * A system notice whose fields all have defaults except id, so a JSON key that is missing falls
 * back to its Kotlin default.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.Json

import com.squareup.moshi.JsonClass

import diff.DiffItem

@JsonClass(generateAdapter = true)
data class NoticeSystem(
        var id: Long,
        var title: String = "",
        var content: String = "",
        @Json(name = "created_at") var createdAt: String = "",
        @Json(name = "has_read") var hasRead: Int = 0,
        var data: FeedData? = null,
        @Json(name = "sort_id") var sortId: String = ""
) : DiffItem {

    /**
     * Two notices count as the same item when their ids match, even if their other fields differ.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean = other is NoticeSystem && other.id == id
}
