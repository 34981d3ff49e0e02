// Stand-in for AMap Search's RegeocodeAddress (com.amap.api.services.geocoder; the served jars need
// AMap's servers): the address of a point, taken from the nearest place of the stand-in's table,
// with the places within the query's radius.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final PoiItem nearest;
    private final List<PoiItem> pois;

    RegeocodeAddress(PoiItem nearest, List<PoiItem> pois) {
        this.nearest = nearest;
        this.pois = pois;
    }

    public String getFormatAddress() {
        return nearest.getProvinceName() + (nearest.getProvinceName().equals(nearest.getCityName())
                ? "" : nearest.getCityName()) + nearest.getAdName() + nearest.getSnippet();
    }

    public String getProvince() {
        return nearest.getProvinceName();
    }

    public String getCity() {
        return nearest.getCityName();
    }

    public String getCityCode() {
        return nearest.getCityCode();
    }

    public String getDistrict() {
        return nearest.getAdName();
    }

    public String getAdCode() {
        return nearest.getAdCode();
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
