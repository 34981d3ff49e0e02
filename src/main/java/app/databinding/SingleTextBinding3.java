/*
 * Concrete binding for a layout whose root is a single text view. It maps one slot, passes that
 * text to SingleTextBinding2 and binds no variables, so each pass only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public class SingleTextBinding3 extends SingleTextBinding2 {

    public long dirtyFlags = -1L;

    public SingleTextBinding3(DataBindingComponent bindingComponent, View view) {
        // With no id map, mapBindings returns one slot holding the tagged root. That slot is cast
        // to MaterialTextView, so the root must be that text view.
        super(bindingComponent, view, 0,
                (MaterialTextView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        return true;
    }
}
