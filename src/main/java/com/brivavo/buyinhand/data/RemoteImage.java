/*
 * Holds an image URL with its width and height, mapped from the image_url, image_width and
 * image_height JSON keys. The URL has no setter; the constructor sets it to the empty string.
 */
package com.brivavo.buyinhand.data;

import com.google.gson.annotations.SerializedName;

public final class RemoteImage {
    @SerializedName("image_url")
    private final String imageUrl;
    @SerializedName("image_width")
    private int imageWidth;
    @SerializedName("image_height")
    private int imageHeight;

    public RemoteImage() {
        imageUrl = "";
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final int getImageWidth() {
        return imageWidth;
    }

    public final void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public final int getImageHeight() {
        return imageHeight;
    }

    public final void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }
}
