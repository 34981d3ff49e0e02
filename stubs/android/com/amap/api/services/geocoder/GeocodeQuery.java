// Stand-in for AMap Search's GeocodeQuery (com.amap.api.services.geocoder; the served jars need
// AMap's servers): a place or area name to locate, within a city (name or code; may be empty).
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
