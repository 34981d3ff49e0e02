/*
 * Gson model of one notice category: has_new_notice fills total, while type, title and message
 * come from keys of the same names.
 */
package com.brivavo.buyinhand.data.user.message;

import com.google.gson.annotations.SerializedName;

public final class Type {

    @SerializedName(value = "has_new_notice")
    private int total;

    private String type;

    private final String title;

    private final String message;

    /**
     * Each string starts at "" so the getters return non-null when a key is omitted; title and
     * message have no setters.
     */
    public Type() {
        this.title = "";
        this.message = "";
        this.type = "";
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
