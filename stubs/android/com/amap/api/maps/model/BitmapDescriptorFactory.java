// Stand-in for AMap's BitmapDescriptorFactory (com.amap.api.maps.model; the served map jar needs
// Android native libraries and AMap's servers).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
