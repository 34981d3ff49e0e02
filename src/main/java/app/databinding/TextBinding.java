/*
 * Binds a layout made of a single MaterialTextView with no variables or observables, so each
 * rebind only clears the dirty flag that invalidateAll set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

public class TextBinding extends AlternateItemTitleBinding {

    public long dirtyFlags;

    public TextBinding(DataBindingComponent bindingComponent, View view) {
        // One slot is enough because the root text view is the only view mapped. With no id map,
        // it fills slot 0.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private TextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);

        this.dirtyFlags = -1;

        MaterialTextView root = (MaterialTextView) bindings[0];
        root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            // Any nonzero flag keeps hasPendingBindings true until executeBindings runs.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int setterId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and keeps nothing, since no view reads a variable.
        return true;
    }
}
