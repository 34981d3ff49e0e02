/*
 * Binds a host layout to its toolbar base class: a coordinator root, an app bar, a toolbar and a
 * fragment container. It has no variables and no views that depend on data, so a rebind only
 * clears the dirty state that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.brivavo.boarstar.R;

public class FragmentHostBinding2 extends ToolbarFragmentBaseBinding {

    /**
     * Slots 1 to 3 of the four-slot array are found by id. Slot 0 is the root, cast in the
     * constructor.
     */
    public static final SparseIntArray VIEW_INDEX = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        VIEW_INDEX.put(R.id.app_bar, 1);
        VIEW_INDEX.put(R.id.toolbar, 2);
        VIEW_INDEX.put(R.id.fragment_container, 3);
    }

    public FragmentHostBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, VIEW_INDEX));
    }

    private FragmentHostBinding2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (AppBarLayout) bindings[1], (FragmentContainerView) bindings[3],
                (MaterialToolbar) bindings[2]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Executing bindings only clears the flag, because there is nothing to apply.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted, although nothing is stored.
        return true;
    }
}
