/*
 * Holds one locally saved note draft as an ObjectBox entity, with every string defaulting to empty
 * so a new draft starts with no null text. DraftCursor writes it to the store and Draft_ describes
 * its stored properties. As a DiffItem it is matched by id and compared by content through the
 * shared defaults.
 */
package com.brivavo.buyinhand.data.note;

import com.brivavo.buyinhand.activity.adapter.DiffItem;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public final class Draft implements DiffItem {

    private Date date;
    private String category;
    /**
     * Starts at 0; DraftCursor.put stores the id returned by the database back here through setId.
     */
    private long id;
    private String media;
    private int type;
    private long userId;
    private String title;
    private String content;
    private String topics;
    private boolean showRemove;

    public Draft() {
        this.title = "";
        this.content = "";
        this.topics = "";
        this.category = "";
        this.media = "";
        this.showRemove = true;
    }

    @Override
    public boolean areContentsTheSame(DiffItem other) {
        return DiffItem.DiffItemDefaults.areContentsTheSame(this, other);
    }

    @Override
    public boolean areItemsTheSame(DiffItem other) {
        // Identity is the id alone, so two drafts with different text but the same id count as the
        // same item, and a non-Draft never matches.
        return other instanceof Draft && this.id == ((Draft) other).id;
    }

    public final boolean emptyTitle() {
        // Treats both null and "" as empty, unlike Note.isEmptyTitle, which treats null as not
        // empty.
        CharSequence title = this.title;
        return title == null || title.length() == 0;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getContent() {
        return this.content;
    }

    public final Date getDate() {
        return this.date;
    }

    public final long getId() {
        return this.id;
    }

    public final String getMedia() {
        return this.media;
    }

    public final boolean getShowRemove() {
        return this.showRemove;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTopics() {
        return this.topics;
    }

    public final int getType() {
        return this.type;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setDate(Date date) {
        this.date = date;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setMedia(String media) {
        this.media = media;
    }

    public final void setShowRemove(boolean showRemove) {
        this.showRemove = showRemove;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTopics(String topics) {
        this.topics = topics;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
