/*
 * Models one comment on a note. Gson maps its snake_case JSON keys onto the properties, the
 * DiffItem hooks let it be compared inside a diff-based list, and the helper methods turn the raw
 * fields into display text.
 */
package com.brivavo.buyinhand.data.note

import com.google.gson.annotations.SerializedName
import com.brivavo.boarstar.R
import com.brivavo.boarstar.App
import com.brivavo.buyinhand.activity.adapter.DiffItem
import com.brivavo.buyinhand.data.User
import com.brivavo.buyinhand.util.ext.fromHtml

data class Comment(
    var id: Long = 0L,
    @SerializedName("liked_total")
    var likedTotal: Int = 0,
    @SerializedName("comments_total")
    var commentsTotal: Int = 0,
    var status: Int = 0,
    var content: String = "",
    @SerializedName("last_reply_content")
    var lastReplyContent: String? = "",
    @SerializedName("created_at")
    var createdAt: String = "",
    var liked: Int = 0,
    var published: Int = 0,
    var user: User? = null,
    @SerializedName("reply_user")
    var reply: User? = null
) : DiffItem {

    override fun areContentsTheSame(other: DiffItem): Boolean =
        super.areContentsTheSame(other)

    /**
     * Two comments count as the same list item whenever their ids match, whatever their other
     * fields; any non-Comment never matches.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean =
        other is Comment && this.id == other.id

    /**
     * Returns null when there is no author. Otherwise it fills format_reply2 with the author's
     * name and the replied-to user's name, then parses the result as HTML.
     */
    fun formatReply(): CharSequence? {
        val user = user ?: return null
        return fromHtml(
            App.getInstance().getString(
                R.string.format_reply2,
                user.name,
                reply?.name
            )
        )
    }

    fun like(): String = likedTotal.toString()

    /**
     * Only a value of exactly 1 counts as liked; 0, 2 or any other value gives false.
     */
    fun isLike(): Boolean = liked == 1
}
