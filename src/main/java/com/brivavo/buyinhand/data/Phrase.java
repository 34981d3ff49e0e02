/*
 * Search phrase data read by Gson and stored by ObjectBox: default_search fills hint and
 * host_searches fills trending. The list is kept in the database as one string through the
 * converter named in Phrase_, and PhraseCursor writes the assigned id back after each put.
 */
package com.brivavo.buyinhand.data;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;

import java.util.ArrayList;

@Entity
public final class Phrase {
    @SerializedName("default_search")
    private String hint;
    private long id;
    @SerializedName("host_searches")
    private ArrayList<String> trending;

    public final String getHint() {
        return this.hint;
    }

    public final long getId() {
        return this.id;
    }

    public final ArrayList<String> getTrending() {
        return this.trending;
    }

    public final void setHint(String hint) {
        this.hint = hint;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setTrending(ArrayList<String> trending) {
        this.trending = trending;
    }
}
