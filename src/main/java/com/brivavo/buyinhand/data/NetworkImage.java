/*
 * Image entry from JSON with its size, sort position and path, where the image_path key fills
 * path. As a Preview it parses that path into a Uri each time path() is called, rather than
 * keeping a parsed copy.
 */
package com.brivavo.buyinhand.data;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

public final class NetworkImage implements Preview {
    private int height;
    @SerializedName("image_path")
    private String path = "";
    private int sort;
    private int width;

    public final int getHeight() {
        return this.height;
    }

    public final String getPath() {
        return this.path;
    }

    public final int getSort() {
        return this.sort;
    }

    public final int getWidth() {
        return this.width;
    }

    @Override
    public Uri path() {
        return Uri.parse(this.path);
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    public final void setWidth(int width) {
        this.width = width;
    }
}
