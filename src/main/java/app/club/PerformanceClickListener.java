package app.club;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Performance;

import kotlin.Pair;

/**
 * A row of the club's stage lists. Mode 0 (the row) opens the creator landing of the performance,
 * the open-mic one for type 2 as the bridge does; any other mode (the image) starts a new
 * performance from this one: its venue is looked up again and PoiSearchCallback fills the form.
 */
public final class PerformanceClickListener implements View.OnClickListener {
    public final Performance performance;
    public final StagesListFragment fragment;
    public final int mode;

    public PerformanceClickListener(Performance performance, StagesListFragment fragment, int mode) {
        this.performance = performance;
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                Bundle bundle = BundleKt.bundleOf(new Pair<>("performanceId", performance.getId()));
                int destination = performance.getType() == 2 ? R.id.creatorOpenMicLanding : R.id.creatorLanding;
                NavHostFragment.findNavController(fragment).navigate(destination, bundle);
                break;
            }
            default: {
                // The same venue search as the landing's recreate item: up to 10 results with
                // extended details, bounded around the stored "longitude,latitude" when that parses.
                PoiSearch.Query query = new PoiSearch.Query(performance.getBuilding(), "", performance.getAdCode());
                query.setPageSize(10);
                query.setExtensions("all");
                PoiSearch search = new PoiSearch(fragment.requireContext(), query);
                try {
                    String[] points = performance.getLocation().split(",");
                    search.setBound(new PoiSearch.SearchBound(new LatLonPoint(Double.parseDouble(points[1]),
                            Double.parseDouble(points[0])), 10));
                } catch (RuntimeException e) {
                    // a blank or malformed location searches without a bound
                }
                search.setOnPoiSearchListener(new PoiSearchCallback(fragment, performance));
                search.searchPOIAsyn();
                break;
            }
        }
    }
}
