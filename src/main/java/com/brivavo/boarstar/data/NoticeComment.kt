/*
 * Models one comment notification, mapping snake_case JSON keys onto properties. List diffing
 * treats two notices as the same item when their ids match, and format turns createdAt into
 * display text.
 */
package com.brivavo.boarstar.data

import app.util.AppUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import diff.DiffItem

@JsonClass(generateAdapter = true)
data class NoticeComment(
    var id: Long,
    @Json(name = "comment_user") var commentUser: User? = null,
    var comment: Comment? = null,
    @Json(name = "parent_comment") var upwardComment: Comment? = null,
    var post: FeedData? = null,
    @Json(name = "created_at") var createdAt: String = "",
    @Json(name = "has_read") var hasRead: Int = 0,
    @Json(name = "sort_id") var sortId: String = ""
): DiffItem {
    override fun areItemsTheSame(other: DiffItem) = other is NoticeComment && other.id == id
    /**
     * Returns an empty string when createdAt cannot be parsed, so callers never receive null.
     */
    fun format(pattern: String = "MM-dd") =
        AppUtils.parseDateOrNull(createdAt, null, 1)?.let { AppUtils.formatDate(it, pattern) } ?: ""
}
