// Stand-in for AMap Search's PoiSearch (com.amap.api.services.poisearch; the served jars need
// AMap's servers): searches the stand-in's place table (LocalPlaces) by keyword within a city and,
// when a bound is set, within its radius, nearest first; the answer comes on the main thread with
// code 1000 (AMap's success code).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int CODE_SUCCESS = 1000;

    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public SearchBound getBound() {
        return mBound;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public PoiResult searchPOI() {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem place : LocalPlaces.all()) {
            if (LocalPlaces.inCity(place, mQuery.city) && LocalPlaces.matches(place, mQuery.query)
                    && (mBound == null || LocalPlaces.distance(place.getLatLonPoint(), mBound.center) <= mBound.radius)) {
                found.add(place);
            }
        }
        if (mBound != null) {
            found = LocalPlaces.byDistance(found, mBound.center);
        }
        return new PoiResult(new ArrayList<>(found.subList(0, Math.min(found.size(), mQuery.pageSize))));
    }

    public void searchPOIAsyn() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final PoiResult result = searchPOI();
            handler.post(() -> {
                if (mListener != null) {
                    mListener.onPoiSearched(result, CODE_SUCCESS);
                }
            });
        }).start();
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String city;
        private int pageSize = 20;
        private String extensions = "base";

        /** query: the keyword; ctgr: a category (not used by the stand-in's table); city: name or code. */
        public Query(String query, String ctgr, String city) {
            this.query = query == null ? "" : query;
            this.city = city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getExtensions() {
            return extensions;
        }

        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        /** radius in metres. */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}
