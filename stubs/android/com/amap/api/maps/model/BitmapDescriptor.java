// Stand-in for AMap's BitmapDescriptor (com.amap.api.maps.model; the served map jar needs Android
// native libraries and AMap's servers): the picture of a marker.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
