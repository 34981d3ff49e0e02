// Stand-in for AMap's CameraUpdate (com.amap.api.maps; the served map jar needs Android native
// libraries and AMap's servers): a camera move.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
