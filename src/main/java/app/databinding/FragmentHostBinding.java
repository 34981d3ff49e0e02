/*
 * Binding for a layout with an app bar, toolbar and fragment container that binds no variables.
 * mapBindings resolves the views through viewIdMap, and the constructor hands them to
 * AppBarBinding. The dirty flag only records whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.brivavo.boarstar.R;

public class FragmentHostBinding extends AppBarBinding {
    public static final SparseIntArray
            viewIdMap;

    static {
        viewIdMap =
                new SparseIntArray();
        // Maps view ids to slots in the four-element bindings array; slot 0 is the root
        // CoordinatorLayout.
        viewIdMap.put(R.id.fragment_container, 1);
        viewIdMap.put(R.id.app_bar, 2);
        viewIdMap.put(R.id.toolbar, 3);
    }

    public long dirtyFlags = -1L;

    public FragmentHostBinding(DataBindingComponent stage, View view) {
        this(stage, view, mapBindings(stage, view, 4, null, viewIdMap));
    }

    private FragmentHostBinding(DataBindingComponent stage, View view, Object[] bindings) {
        // The casts show the superclass takes the app bar, fragment container and toolbar in that
        // order, so the slots are passed as 2, 1, 3.
        super(stage, view, 0,
                (AppBarLayout) bindings[2],
                (FragmentContainerView) bindings[1],
                (Toolbar) bindings[3]
        );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so a pass just clears the pending flag.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted while storing nothing.
        return true;
    }
}
