/*
 * Response body whose comment_list key holds a CommentList; the getter returns null when Gson
 * finds no such key.
 */
package com.brivavo.buyinhand.data;

import com.google.gson.annotations.SerializedName;

public final class CommentListResponse {
    @SerializedName("comment_list")
    private CommentList commentList;

    public final CommentList getCommentList() {
        return this.commentList;
    }
}
