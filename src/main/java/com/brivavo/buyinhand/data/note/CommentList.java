/*
 * Carries a list of Comment entries alongside whatever ListField provides; getComments returns
 * that list as stored.
 */
package com.brivavo.buyinhand.data.note;

import com.brivavo.buyinhand.data.ListField;

import java.util.List;

public final class CommentList extends ListField {

    private List<Comment> comments;

    public final List<Comment> getComments() {
        return this.comments;
    }
}
