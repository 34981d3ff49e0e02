/*
 * Pairs a sort key with optional feed content and supports list diffing.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import diff.DiffItem

@JsonClass(generateAdapter = true)
class Feed(
    @Json(name = "sort_id") var sortId: String = "",
    var data: FeedData? = null
) : DiffItem {
    override fun areItemsTheSame(other: DiffItem): Boolean {
        return other is Feed && other.sortId == sortId
    }

    /**
     * Returns 1 when the content holds a video, and 0 otherwise, including when data is null.
     */
    fun viewType(): Int {
        return if (data?.video != null) {
            1
        } else {
            0
        }
    }
}
