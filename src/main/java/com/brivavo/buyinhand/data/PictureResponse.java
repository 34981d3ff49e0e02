/*
 * Response body holding a list of Picture entries, readable and replaceable.
 */
package com.brivavo.buyinhand.data;

import java.util.List;

public final class PictureResponse {
    private List<Picture> pictures;

    public final List<Picture> getPictures() {
        return this.pictures;
    }

    public final void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }
}
