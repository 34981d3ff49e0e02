/*
 * Reacts to device location updates on a map by centring the camera on the position at zoom 15 and
 * starting a reverse-geocoding lookup for that spot. The query is wrapped in an Observable and
 * subscribed on an IO thread, and the result is handled by a callback that gets the fragment and
 * the query. The subscription is bound to the fragment's view lifecycle. Errors from the stream go
 * to an empty handler.
 */
package app.club;

import android.location.Location;

import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.brivavo.boarstar.activity.stage.club.MapFragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class MyLocationChangeListener implements AMap.OnMyLocationChangeListener {
    public final AMap map;
    public final MapFragment fragment;

    public MyLocationChangeListener(AMap map, MapFragment fragment) {
        this.map = map;
        this.fragment = fragment;
    }

    @Override
    public void onMyLocationChange(Location location) {
        final AMap map = this.map;
        MapFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A latitude of exactly 0.0 is treated as no position, so neither the camera move nor the
        // lookup runs for it.
        if (location.getLatitude() != 0.0D) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                    location.getLongitude()), 15.f));
            // The query covers a radius of 200 around the point and uses the autonavi coordinate
            // type.
            final RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location.getLatitude(),
                    location.getLongitude()), 200.f, "autonavi");
            LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
            // Reverse geocoding runs off the main thread and is disposed with the owner's lifecycle
            Observable.just(query)
                    .subscribeOn(Schedulers.io())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                    .subscribe(new RegeocodeResultCallback(fragment, query), throwable -> { });
        }
    }
}
