package com.brivavo.buyinhand.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Describes a category as read from JSON by Gson: counts, names, image links, integer flags, a
 * parent id and an optional user list. Category$$Parcelable reads and writes these private fields
 * by name, so renaming a field or changing its type also has to be done there.
 */
public final class Category {

    private long id;

    @SerializedName("item_total")
    private int total;

    @NonNull
    private String name = "";

    @NonNull
    private String description = "";

    @NonNull
    @SerializedName("icon_url")
    private String icon = "";

    /**
     * 分类封面图连接
     */
    @NonNull
    @SerializedName("cover_url")
    private String cover = "";

    /**
     * 1 marks the category as hot for isHot; any other value is false.
     */
    @SerializedName("is_hot")
    private int hot;

    @SerializedName("note_number")
    private int noteNumber;

    @SerializedName("parent_id")
    private long parentId;

    /**
     * Integer flag with no boolean helper; callers read the raw value.
     */
    @SerializedName("is_navigation")
    private int navigation;

    /**
     * Null when the JSON has no users; the parcel code keeps null as null.
     */
    private List<User> users;

    public final int getTotal() {
        return total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    @NonNull
    public final String getName() {
        return name;
    }

    public final void setName(@NonNull String name) {
        this.name = name;
    }

    @Nullable
    public final List<User> getUsers() {
        return users;
    }

    public final void setUsers(List<User> users) {
        this.users = users;
    }

    @NonNull
    public final String getDescription() {
        return description;
    }

    public final void setDescription(@NonNull String description) {
        this.description = description;
    }

    @NonNull
    public final String getIcon() {
        return icon;
    }

    public final void setIcon(@NonNull String icon) {
        this.icon = icon;
    }

    @NonNull
    public final String getCover() {
        return cover;
    }

    public final void setCover(@NonNull String cover) {
        this.cover = cover;
    }

    public final int getHot() {
        return hot;
    }

    public final boolean isHot() {
        return hot == 1;
    }

    public final void setHot(int hot) {
        this.hot = hot;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final int getNoteNumber() {
        return noteNumber;
    }

    public final void setNoteNumber(int noteNumber) {
        this.noteNumber = noteNumber;
    }

    public final long getParentId() {
        return parentId;
    }

    public final void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public final int getNavigation() {
        return navigation;
    }

    public final void setNavigation(int navigation) {
        this.navigation = navigation;
    }

    /**
     * Plain decimal text of the count, e.g. 1200 becomes "1200" with no grouping or short form.
     */
    public final String formatTotal() {
        return String.valueOf(total);
    }
}
