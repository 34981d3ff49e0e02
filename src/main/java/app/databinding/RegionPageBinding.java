/*
 * Binds a page with an app bar, a toolbar, region text, a list and a character bar, plus an
 * included progress layer whose binding is nested in this one. The public constructor maps seven
 * slots using both the include table and the id table. The nested binding is registered with
 * setContainedBinding, and executeBindings, hasPendingBindings and invalidateAll each forward to
 * it. No variables are bound at this level.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.widget.CharacterBar;

public class RegionPageBinding extends CharacterListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The progress_layer include sits under the root (slot 0) and takes slot 1, and the ids
        // then fill slots 2 to 6.
        sIncludes.setIncludes(0, new String[] {"progress_layer"}, new int[] {1},
                new int[] {R.layout.progress_layer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.txt_region, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.bar, 6);
    }

    public final VisibilityBinding mProgressLayer;

    public long mDirtyFlags = -1L;

    /* Constructor */

    public RegionPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RegionPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2], (CharacterBar) bindings[6], (RecyclerView) bindings[5], (MaterialToolbar) bindings[3], (MaterialTextView) bindings[4]);
        // Slot 1 holds a VisibilityBinding for the included layout, not a plain view.
        this.mProgressLayer = (VisibilityBinding) bindings[1];
        // Registering it as contained routes the nested binding's rebind requests through this
        // binding.
        setContainedBinding(this.mProgressLayer);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /* DataBinding methods */

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Only the nested progress binding has work, and this layout's own bit is simply cleared.
        executeBindingsOn(this.mProgressLayer);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (this.mProgressLayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // The child is invalidated as well, so the next pass rebinds it.
        this.mProgressLayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object data, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
