// Stand-in for AMap's CameraUpdateFactory (com.amap.api.maps; the served map jar needs Android
// native libraries and AMap's servers).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
