/*
 * Response body wrapping a single Comment under the comment key, readable and replaceable.
 */
package com.brivavo.buyinhand.data;

public final class CommentResponse {
    private Comment comment;

    public final Comment getComment() {
        return this.comment;
    }

    public final void setComment(Comment comment) {
        this.comment = comment;
    }
}
