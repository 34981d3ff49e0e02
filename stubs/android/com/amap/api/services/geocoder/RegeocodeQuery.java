// Stand-in for AMap Search's RegeocodeQuery (com.amap.api.services.geocoder; the served jars need
// AMap's servers): a point to name, with the radius in metres for nearby places.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }
}
