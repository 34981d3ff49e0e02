/*
 * Gson model of one notice with sender, receiver, related user, a read flag and a Content payload.
 * It plugs into list diffing through DiffItem, matching items by id alone, and text() joins the
 * payload message and the publish time into one display string.
 */
package com.brivavo.buyinhand.data.user.message;

import com.google.gson.annotations.SerializedName;

import com.brivavo.buyinhand.activity.adapter.DiffItem;
import com.brivavo.buyinhand.data.User;

public final class Message implements DiffItem {

    /**
     * No setter exists for id, so its value comes from deserialization; areItemsTheSame relies on
     * it.
     */
    private long id;

    private String type = "";

    @SerializedName(value = "published_at")
    private String publishedAt = "";

    private com.brivavo.buyinhand.data.user.message.Content content;

    /**
     * has_read arrives as an int rather than a boolean, so callers compare it as a number.
     */
    @SerializedName(value = "has_read")
    private int hasRead;

    private User sender;

    private User receiver;

    @SerializedName(value = "related_user")
    private User relatedUser;

    public final long getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getPublishedAt() {
        return this.publishedAt;
    }

    public final void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public final com.brivavo.buyinhand.data.user.message.Content getContent() {
        return this.content;
    }

    public final void setContent(Content content) {
        this.content = content;
    }

    public final int getHasRead() {
        return this.hasRead;
    }

    public final void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public final User getSender() {
        return this.sender;
    }

    public final void setSender(User user) {
        this.sender = user;
    }

    public final User getReceiver() {
        return this.receiver;
    }

    public final void setReceiver(User user) {
        this.receiver = user;
    }

    public final User getRelatedUser() {
        return this.relatedUser;
    }

    public final void setRelatedUser(User user) {
        this.relatedUser = user;
    }

    @Override
    public boolean areContentsTheSame(DiffItem diffItem) {
        return DiffItem.DiffItemDefaults.areContentsTheSame(this, diffItem);
    }

    @Override
    public boolean areItemsTheSame(DiffItem diffItem) {
        // Only id decides identity here, unlike Address, so a change to hasRead or content keeps
        // the same item and is left to areContentsTheSame.
        return (diffItem instanceof Message) && ((Message) diffItem).id == this.id;
    }

    public final String text() {
        // Starting from "" gives a non-null result even when content or its message is null.
        String str = "";
        com.brivavo.buyinhand.data.user.message.Content content = this.content;
        if (content != null) {
            String message = content.getMessage();
            if (message != null) {
                StringBuilder builder = new StringBuilder(str);
                builder.append(message);
                str = builder.toString();
            }
        }
        // publishedAt can be null when deserialized from an explicit null, so it is checked first.
        CharSequence charSequence = this.publishedAt;
        // The space is added only with a non-empty time: message "Hi" with time "T" gives "Hi T",
        // a null content with time "T" gives " T", and both missing give "".
        if (charSequence != null && charSequence.length() > 0) {
            StringBuilder builder = new StringBuilder(str);
            builder.append(" ");
            builder.append(this.publishedAt);
            str = builder.toString();
        }
        return str;
    }
}
