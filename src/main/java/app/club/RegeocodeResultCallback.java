/*
 * Makes the reverse-geocoding call for a stored query and hands the resulting address to the UI
 * for display. The subscriber runs it on an IO scheduler, so the lookup happens off the main
 * thread. Posting to a view from the fragment's binding moves the display step onto that view's
 * thread.
 */
package app.club;

import app.databinding.MapListBinding;
import app.location.ShowAddressRunnable;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.brivavo.boarstar.activity.stage.club.MapFragment;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class RegeocodeResultCallback implements Consumer {
    public final MapFragment fragment;
    public final RegeocodeQuery query;

    public RegeocodeResultCallback(MapFragment fragment, RegeocodeQuery query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void accept(Object obj) {
        MapFragment fragment = this.fragment;
        RegeocodeQuery query = this.query;
        RegeocodeQuery result = (RegeocodeQuery) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(query, "$query");
        GeocodeSearch geocodeSearch = fragment.geocodeSearch;
        // Both fragment fields must be set before a location result arrives. If either is null,
        // the Kotlin uninitialized-property error is raised.
        if (geocodeSearch == null) {
            Intrinsics.throwUninitializedPropertyAccessException("geocodeSearch");
            throw null;
        }
        // Uses the query captured at construction, not the object emitted by the stream.
        final RegeocodeAddress address = geocodeSearch.getFromLocation(query);
        MapListBinding mapListBinding = fragment.binding;
        if (mapListBinding != null) {
            mapListBinding.titleText.post(new ShowAddressRunnable(fragment, address));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
