/*
 * Wraps the CommentList that Gson decodes from the comment_list key of a response body.
 */
package com.brivavo.buyinhand.data.note;

import com.google.gson.annotations.SerializedName;

public final class CommentListResponse {

    @SerializedName("comment_list")
    private CommentList commentList;

    public final CommentList getCommentList() {
        return this.commentList;
    }
}
