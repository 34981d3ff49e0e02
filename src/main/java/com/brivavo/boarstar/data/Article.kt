/*
 * Article entry read from JSON by Moshi; each field falls back to an empty or zero default, and
 * the class takes part in DiffItem comparisons.
 */
package com.brivavo.boarstar.data

import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import diff.DiffItem

@JsonClass(generateAdapter = true)
data class Article(
        @Json(name = "id")
        val id: Long = 0L,
        @Json(name = "title")
        val title: String = "",
        @Json(name = "cover_url")
        val cover: String = "",
        @Json(name = "published_at")
        val publishedAt: String = "",
        @Json(name = "sort_id")
        val sortId: String = "",
        @Json(name = "link_url")
        val link: String = ""
) : DiffItem {
    /**
     * Uses full equality, so a change in any field makes it a different item.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean = other is Article && other == this
    fun uri(): Uri = Uri.parse(cover)
}
