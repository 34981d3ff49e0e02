/*
 * Holds one comment decoded from JSON, with the Gson names mapping snake_case keys, plus the
 * comment it replies to and its author. It implements DiffItem so list diffing matches rows by id
 * and compares contents through DiffItemDefaults, and offers display helpers for the like state,
 * like count and author line.
 */
package com.brivavo.buyinhand.data;

import android.app.Application;

import com.google.gson.annotations.SerializedName;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.App;
import com.brivavo.buyinhand.activity.adapter.DiffItem;
import com.brivavo.buyinhand.util.ext.ContextExt;

public final class Comment implements DiffItem {
    @SerializedName("comments_total")
    private int commentsTotal;
    private String content = "";
    @SerializedName("created_at")
    private String createdAt = "";
    private long id;
    /**
     * isLike treats only the value 1 as liked.
     */
    private int liked;
    @SerializedName("likes_total")
    private int likesTotal;
    private int published;
    /**
     * The comment this one replies to; null when it is not a reply, which hasReply reports.
     */
    private Comment reply;
    private User user;

    @Override
    public boolean areContentsTheSame(DiffItem other) {
        return DiffItemDefaults.areContentsTheSame(this, other);
    }

    /**
     * other must be a Comment, since it is cast without a check; two items match when their ids
     * are equal, whatever their contents.
     */
    @Override
    public boolean areItemsTheSame(DiffItem other) {
        if (this.id == ((Comment) other).id) {
            return true;
        }
        return false;
    }

    public final int getCommentsTotal() {
        return this.commentsTotal;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final long getId() {
        return this.id;
    }

    public final int getLiked() {
        return this.liked;
    }

    public final int getLikesTotal() {
        return this.likesTotal;
    }

    public final int getPublished() {
        return this.published;
    }

    public final Comment getReply() {
        return this.reply;
    }

    public final User getUser() {
        return this.user;
    }

    public final boolean hasReply() {
        return this.reply != null;
    }

    public final boolean isLike() {
        return this.liked == 1;
    }

    /**
     * Like count as text, for example likesTotal 12 gives "12".
     */
    public final String like() {
        return String.valueOf(this.likesTotal);
    }

    public final void setCommentsTotal(int commentsTotal) {
        this.commentsTotal = commentsTotal;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLiked(int liked) {
        this.liked = liked;
    }

    public final void setLikesTotal(int likesTotal) {
        this.likesTotal = likesTotal;
    }

    public final void setPublished(int published) {
        this.published = published;
    }

    public final void setReply(Comment reply) {
        this.reply = reply;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    // Formats "author replies to reply author" as styled text when the comment has an author.
    public final CharSequence username() {
        // With author A replying to a comment by B, format_reply2 gets [A's name, B's name]; when
        // there is no reply or the reply has no user, the second argument is null. The formatted
        // string is then parsed as HTML into styled text.
        User user = this.user;
        String name = null;
        if (user != null) {
            Application instance = App.getInstance();
            Object[] objArr = new Object[2];
            User author = this.user;
            objArr[0] = author != null ? author.getName() : null;
            Comment comment = this.reply;
            if (comment != null) {
                User user2 = comment.user;
                if (user2 != null) {
                    name = user2.getName();
                }
            }
            objArr[1] = name;
            String string = instance.getString(R.string.format_reply2, objArr);
            return ContextExt.fromHtml(string);
        }
        // Reached only when user is null, so this returns null.
        return user != null ? user.getName() : name;
    }
}
