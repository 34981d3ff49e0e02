/*
 * Abstract binding base for a layout that pairs a map view with a searchable list of results in a
 * ConstraintLayout. Its constructor copies the views it is given into final public fields, where
 * subclasses and callers reach them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public abstract class MapListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final ConstraintLayout root;

    /** The bottom sheet holding the search results; the same view as root. */
    @NonNull
    public final ConstraintLayout bottomSheet;

    @NonNull
    public final TextInputEditText searchInput;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView emptyText;

    /**
     * Subclasses must pass views in this parameter order, which differs from the field order; for
     * example, mapView comes before recyclerView here.
     */
    public MapListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextInputEditText searchInput, LinearLayout header, MapView mapView,
      RecyclerView recyclerView, MaterialTextView titleText, MaterialTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.bottomSheet = root;
    this.searchInput = searchInput;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.emptyText = emptyText;
  }
}
