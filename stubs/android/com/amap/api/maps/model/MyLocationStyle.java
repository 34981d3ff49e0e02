// Stand-in for AMap's MyLocationStyle (com.amap.api.maps.model; the served map jar needs Android
// native libraries and AMap's servers): how the map shows and follows the device location.
package com.amap.api.maps.model;

public class MyLocationStyle {
    /** Locate once, leaving the camera where it is. */
    public static final int LOCATION_TYPE_SHOW = 0;
    /** Locate once and move the camera there. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    private boolean showMyLocation = true;
    private int myLocationType = LOCATION_TYPE_LOCATE;

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public boolean isMyLocationShowing() {
        return showMyLocation;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
