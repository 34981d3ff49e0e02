/*
 * Holds the views of a map search screen (map, keyword field, result list, bottom sheet, empty
 * text) with no bound values. executeBindings only clears the dirty flags, and no field is ever
 * registered.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

public class MapSearchBinding extends MapListBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Every non-root view comes from this map, in slots 1 to 7, with the root
        // CoordinatorLayout at slot 0 of the eight.
        viewIdToIndex.put(R.id.linear, 1);
        viewIdToIndex.put(R.id.txtCity, 2);
        viewIdToIndex.put(R.id.keyword, 3);
        viewIdToIndex.put(R.id.mapView, 4);
        viewIdToIndex.put(R.id.bottomSheet, 5);
        viewIdToIndex.put(R.id.recyclerView, 6);
        viewIdToIndex.put(R.id.txtEmpty, 7);
    }

    public MapSearchBinding(
        DataBindingComponent component,
        View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, viewIdToIndex));
    }

    private MapSearchBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 0 registrations. The casts fix the view type expected at each slot; a layout with a
        // different type there fails with a ClassCastException.
        super(component, root, 0, (ConstraintLayout) bindings[5], (TextInputEditText) bindings[3],
                (LinearLayout) bindings[1], (MapView) bindings[4], (RecyclerView) bindings[6],
                (MaterialTextView) bindings[2], (MaterialTextView) bindings[7]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to push to the views, so a pass just marks the binding clean and
            // hasPendingBindings turns false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only records that a pass is pending.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int itemId) {
        // Returns false for any slot, as no field is registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
