/*
 * Binding for a layout with a coordinator root, an app bar, a toolbar and a fragment container,
 * and with no variables. The constructor resolves the views through the id table, hands them to
 * ToolbarFragmentBinding and tags the root. The dirty flags only record whether a pass is pending,
 * since a pass has nothing to write.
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

public class MainActivityBinding extends ToolbarFragmentBinding {

    // values
    public long dirtyFlags = -1L;
    /**
     * Gives each view id its slot in the array that mapBindings fills. Slot 0 holds the root,
     * which is read as a CoordinatorLayout below, so the array passed to mapBindings has 4
     * entries.
     */
    public static final SparseIntArray viewIdIndexes =
            new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.app_bar, 1);
        viewIdIndexes.put(R.id.toolbar, 2);
        viewIdIndexes.put(R.id.fragment_container, 3);
    }

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndexes));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (AppBarLayout) bindings[1],
                (FragmentContainerView) bindings[3],
                (MaterialToolbar) bindings[2]
        );

        ((CoordinatorLayout) bindings[0]).setTag(null);
        // The tag lets a later binding lookup on this root return this instance instead of binding
        // again.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-bits value of -1 with 0x1, so hasPendingBindings stays true
            // until the scheduled pass clears it.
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
        return true;
    }
}
