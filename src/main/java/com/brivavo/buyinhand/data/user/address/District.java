/*
 * Gson model of one region entry with an id, a name defaulting to "" and a parentId read from the
 * parent_id key; District$$Parcelable accesses these fields by name.
 */
package com.brivavo.buyinhand.data.user.address;

import com.google.gson.annotations.SerializedName;

public final class District {

    private long id;

    @SerializedName(value = "parent_id")
    private long parentId;

    private String name = "";

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final long getParentId() {
        return this.parentId;
    }

    public final void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
