/*
 * One list body of comments, with has_next inherited from ListField.
 */
package com.brivavo.buyinhand.data;

import java.util.List;

public final class CommentList extends ListField {
    private List<Comment> comments;

    public final List<Comment> getComments() {
        return this.comments;
    }
}
