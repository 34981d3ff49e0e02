/*
 * Holds one comment as read from JSON, plus two client-only fields, `more` and `childComment`,
 * that the JSON adapter neither reads nor writes. List diffing treats two comments as the same
 * item when their ids match. The helper methods turn stored fields into display values: the date
 * text, whether a load-more control is needed, the count for the current mood, and the sort id of
 * the last loaded child.
 */
package com.brivavo.boarstar.data

import app.util.AppUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import diff.DiffItem

@JsonClass(generateAdapter = true)
class Comment(

    var id: Long,
    var content: String = "",
    var user: User? = null,
    @Json(name = "created_at")
    var createdAt: String = "",
    @Json(name = "favorites")
    var mood: Mood? = null,
    @Json(name = "views_total")
    var views: Int = 0,
    @Json(name = "likes_total")
    var like: Int = 0,
    @Json(name = "nb_total")
    var impressive: Int = 0,
    @Json(name = "awk_total")
    var awk: Int = 0,
    @Json(name = "comments_total")
    var comment: Int = 0,
    @Json(name = "parent_comment_user")
    var poster: User? = null,
    @Json(name = "collects_total")
    var collect: Int = 0,
    var reply: Comment? = null,
    @Json(name = "sort_id")
    var sortId: String = ""
) : DiffItem {

    @Transient
    var more = false

    @Transient
    val childComment: ArrayList<Comment> = ArrayList()

    override fun areContentsTheSame(other: DiffItem): Boolean {
        return super.areContentsTheSame(other)
    }

    override fun areItemsTheSame(other: DiffItem): Boolean {
        return other is Comment && id == other.id
    }

    /**
     * True only when no children are loaded yet and the server reports more than one reply; for
     * example, comment = 3 with an empty `childComment` gives true, and comment = 1 gives false.
     */
    fun configMore(): Boolean {
        return childComment.size == 0 && comment > 1
    }

    /**
     * Returns "" when `createdAt` cannot be parsed, so an empty or malformed date shows as blank
     * text.
     */
    fun format(pattern: String = "MM-dd"): String {
        return AppUtils.parseDateOrNull(createdAt, null, 1)?.run {
            AppUtils.formatDate(this, pattern)
        } ?: ""
    }

    fun hasMore(): Boolean {
        return more
    }

    /**
     * Picks the counter that matches the current mood: `nbed` == 1 gives `impressive`, otherwise
     * `awked` == 1 gives `awk`, and a null mood or neither flag set falls back to `like`.
     */
    fun moodCount(): Int {
        return when {
            mood?.nbed == 1 -> impressive
            mood?.awked == 1 -> awk
            else -> null
        } ?: like
    }

    /**
     * Same choice as moodCount, but a zero count becomes "" so no "0" is shown; for example,
     * `awked` = 1 and awk = 0 gives "".
     */
    fun moodCount2(): String {
        val value = when {
            mood?.nbed == 1 -> impressive
            mood?.awked == 1 -> awk
            else -> null
        }
        return if (value == null) {
            if (like != 0) like.toString() else ""
        } else {
            if (value != 0) value.toString() else ""
        }
    }

    /**
     * Returns the sort id of the last loaded child, or "" when none are loaded.
     */
    fun turnId(): String {
        return if (childComment.isNotEmpty()) {
            with(childComment[childComment.size - 1]) {
                sortId
            }
        } else ""
    }

}
