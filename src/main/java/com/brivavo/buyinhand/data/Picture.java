/*
 * Image record from JSON whose preview Uri comes from url rather than path.
 */
package com.brivavo.buyinhand.data;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

public final class Picture implements Preview {
    private long id;
    /**
     * Filled from either the "path" or the "picture" key; it has no setter, so after construction
     * only deserialization changes it.
     */
    @SerializedName(alternate = "picture", value = "path")
    private final String path;
    @SerializedName("picture_url")
    private String url = "";

    public Picture() {
        path = "";
    }

    public final long getId() {
        return this.id;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public Uri path() {
        return Uri.parse(this.url);
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
