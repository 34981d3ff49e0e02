// Stand-in for AMap Search's GeocodeSearch (com.amap.api.services.geocoder; the served jars need
// AMap's servers), over the stand-in's place table (LocalPlaces): a name of a province, city or
// district is located at the middle of its places, any other name at each place whose name or
// address holds it; a point is named by the nearest place.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    private static final int CODE_SUCCESS = 1000;

    private OnGeocodeSearchListener mListener;

    /**
     * The context is ignored, since every search here reads LocalPlaces instead of reaching AMap's
     * servers.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public List<GeocodeAddress> getFromLocationName(GeocodeQuery query) {
        List<GeocodeAddress> addresses = new ArrayList<>();
        String name = query.locationName == null ? "" : query.locationName;
        List<PoiItem> area = new ArrayList<>();
        for (PoiItem place : LocalPlaces.all()) {
            if (LocalPlaces.inCity(place, query.city) && (name.equals(place.getProvinceName())
                    || name.equals(place.getCityName()) || name.equals(place.getAdName()))) {
                area.add(place);
            }
        }
        if (!area.isEmpty()) {
            double latitude = 0;
            double longitude = 0;
            for (PoiItem place : area) {
                latitude += place.getLatLonPoint().getLatitude();
                longitude += place.getLatLonPoint().getLongitude();
            }
            addresses.add(new GeocodeAddress(name,
                    new LatLonPoint(latitude / area.size(), longitude / area.size())));
            return addresses;
        }
        for (PoiItem place : LocalPlaces.all()) {
            if (!name.isEmpty() && LocalPlaces.inCity(place, query.city) && LocalPlaces.matches(place, name)) {
                addresses.add(new GeocodeAddress(place.getSnippet(), place.getLatLonPoint()));
            }
        }
        return addresses;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final GeocodeResult result = new GeocodeResult(getFromLocationName(query));
            handler.post(() -> {
                if (mListener != null) {
                    // This stub always reports 1000, AMap's success code, and never any of the
                    // failure codes AMap's class can pass.
                    mListener.onGeocodeSearched(result, CODE_SUCCESS);
                }
            });
        }).start();
    }

    /**
     * Unlike AMap's class, this stub has no asynchronous reverse lookup, so onRegeocodeSearched is
     * never called from here.
     */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        List<PoiItem> byDistance = LocalPlaces.byDistance(LocalPlaces.all(), query.point);
        List<PoiItem> near = new ArrayList<>();
        for (PoiItem place : byDistance) {
            if (LocalPlaces.distance(place.getLatLonPoint(), query.point) <= query.radius) {
                near.add(place);
            }
        }
        return new RegeocodeAddress(byDistance.get(0), near);
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
