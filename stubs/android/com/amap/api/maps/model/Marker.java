// Stand-in for AMap's Marker (com.amap.api.maps.model; the served map jar needs Android native
// libraries and AMap's servers): a marker on the map, until removed.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;

    /** owner: the map's list of markers, which this one leaves on remove(). */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void remove() {
        owner.remove(this);
    }
}
