// Stand-in for AMap's AMap (com.amap.api.maps; the served map jar needs Android native libraries
// and AMap's servers): keeps the camera and markers of a map, and with my-location enabled reports
// the device location once (LOCATION_TYPE_LOCATE), moving the camera there. The location is read
// from the system property "boarstar.location" ("lat,lng"), else a fixed point in Shanghai.
package com.amap.api.maps;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    static final String LOCATION_PROPERTY = "boarstar.location";
    static final String DEFAULT_LOCATION = "31.2304,121.4737";
    private static final String STATE_CAMERA = "amap_camera";

    private LatLng mCameraTarget;
    private float mZoom = 10f;
    private final List<Marker> mMarkers = new ArrayList<>();
    private MyLocationStyle mMyLocationStyle = new MyLocationStyle();
    private boolean mMyLocationEnabled;
    private OnMyLocationChangeListener mOnMyLocationChangeListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mLocate = this::locate;

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public void moveCamera(CameraUpdate update) {
        mCameraTarget = update.target;
        mZoom = update.zoom;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mMarkers);
        mMarkers.add(marker);
        return marker;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        mHandler.removeCallbacks(mLocate);
        if (enabled) {
            mHandler.post(mLocate);
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mOnMyLocationChangeListener = listener;
    }

    private void locate() {
        if (!mMyLocationEnabled) {
            return;
        }
        // The location comes from the system property or the fixed default, never from the
        // device's positioning as it does in AMap's SDK.
        String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
        Location location = new Location("amap");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setTime(System.currentTimeMillis());
        if (mMyLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATE) {
            mCameraTarget = new LatLng(location.getLatitude(), location.getLongitude());
        }
        if (mOnMyLocationChangeListener != null) {
            mOnMyLocationChangeListener.onMyLocationChange(location);
        }
    }

    void restoreState(Bundle savedState) {
        double[] camera = savedState == null ? null : savedState.getDoubleArray(STATE_CAMERA);
        if (camera != null) {
            mCameraTarget = new LatLng(camera[0], camera[1]);
            mZoom = (float) camera[2];
        }
    }

    void saveState(Bundle outState) {
        if (mCameraTarget != null) {
            outState.putDoubleArray(STATE_CAMERA,
                    new double[]{mCameraTarget.latitude, mCameraTarget.longitude, mZoom});
        }
    }

    void destroy() {
        mHandler.removeCallbacks(mLocate);
        mOnMyLocationChangeListener = null;
        mMarkers.clear();
    }
}
