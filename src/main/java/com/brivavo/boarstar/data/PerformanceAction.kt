/*
 * Models one message belonging to a performance, mapped to snake_case JSON keys, with zero or
 * empty defaults for scalars and nullable sender and show objects.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import diff.DiffItem

@JsonClass(generateAdapter = true)
data class PerformanceAction(
    @Json(name = "id")
    val id: Long = 0,
    @Json(name = "content")
    val content: String = "",
    @Json(name = "created_at")
    val createdAt: String = "",
    @Json(name = "sender_id")
    val senderId: Long = 0,
    //消息所属的演出
    @Json(name = "show_id")
    val performanceId: Long = 0,
    @Json(name = "has_read")
    val isRead: Int = 0,
    @Json(name = "sort_id")
    val sortId: String = "",
    @Json(name = "sender")
    val sender: User? = null,
    @Json(name = "show")
    val performance: Performance? = null
) : DiffItem {
    /**
     * Only id decides identity, so an edited copy with the same id still counts as the same item.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean {
        return other is PerformanceAction && id == other.id
    }

}
