/*
 * Binds a layout whose only view is a FlexboxLayout, handed to the superclass as tagsLayout. No
 * variables are bound, so each rebind pass only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.brivavo.boarstar.R;

public class TagListBinding extends TagsBinding {

    /**
     * Holds -1 until invalidateAll sets the single full-rebind bit.
     */
    public long dirtyFlags = -1L;

    public TagListBinding(DataBindingComponent bindingComponent, View root) {
        // The one slot, found by its binding tag, is the root itself, so slot 0 is the flexbox.
        super(bindingComponent, root, 0
            , (FlexboxLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        this.tagsLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Reports every variable id as handled without storing it.
        return true;
    }
}
