/*
 * Like-notification record decoded from JSON, holding who liked, what kind, the comment or post
 * involved, creation time, read flag and sort key. For list diffing, two items count as the same
 * only when both are NoticeThumbUp with equal id.
 */
package com.brivavo.boarstar.data

import app.util.AppUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import diff.DiffItem

/**
 * 点赞通知 model
 */
@JsonClass(generateAdapter = true)
data class NoticeThumbUp(
    var id: Long,
    @Json(name = "likes_user") var user: User? = null,
    @Json(name = "likes_type") var type: String = "",
    @Json(name = "likes_comment") var comment: Comment? = null,
    var post: FeedData? = null,
    @Json(name = "created_at") var createdAt: String = "",
    @Json(name = "has_read") var hasRead: Int = 0,
    @Json(name = "sort_id") var sortId: String = ""
) : DiffItem {

    /**
     * 格式化日期
     */
    fun format(pattern: String = "MM-dd"): String {
        // Yields an empty string whenever parseDateOrNull returns null for createdAt.
        return AppUtils.parseDateOrNull(createdAt, null, 1)?.let {
            AppUtils.formatDate(it, pattern)
        } ?: ""
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        return super.areContentsTheSame(other)
    }

    /**
     * `id`判断是否为同一个NoticeThumbUp
     */
    override fun areItemsTheSame(other: DiffItem): Boolean = when (other) {
        is NoticeThumbUp -> other.id == this.id
        else -> false
    }
}
