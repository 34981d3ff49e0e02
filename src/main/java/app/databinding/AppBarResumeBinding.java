/*
 * Binds the resume app bar layout, which has no variables or observed fields. The public
 * constructor maps the view tree once and passes the app bar, toolbar and edit text to the
 * superclass, then tags the root with this binding. Since nothing is observed, executeBindings
 * only clears the dirty flag, invalidateAll sets one bit and asks for a rebind, and
 * hasPendingBindings reports whether that bit is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.brivavo.boarstar.R;

public class AppBarResumeBinding extends BaseToolbarBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 holds the layout
     * cast in the private constructor, which is why the array size is 4 for three ids.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.app_bar, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.edit_resume, 3);
    }

    // Bits of the bindings still waiting to be executed
    public long dirtyFlags = -1L;

    public AppBarResumeBinding(DataBindingComponent component, View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 4, null, viewIds));
    }

    private AppBarResumeBinding(DataBindingComponent component, View rootView, Object[] data) {
        // The slots reach the superclass in a different order from their numbers: app bar from
        // slot 1, edit text from slot 3, toolbar from slot 2.
        super(component, rootView, 0, (AppBarLayout) data[1], (TextInputEditText) data[3], (MaterialToolbar) data[2]);
        ((CoordinatorLayout)data[0]).setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // Runs last, after every view is assigned, so the first rebind sees a fully built binding.
        invalidateAll();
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
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldIndex, Object object, int flag) {
        // No observed fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
