/*
 * Base for list bodies, holding the integer read from the has_next key.
 */
package com.brivavo.buyinhand.data;

import com.google.gson.annotations.SerializedName;

public class ListField {
    @SerializedName("has_next")
    private int hasNext;

    public final int getHasNext() {
        return this.hasNext;
    }
}
