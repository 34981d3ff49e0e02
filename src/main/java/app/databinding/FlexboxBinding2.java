/*
 * Binds a layout whose root is a LinearLayout and whose one view found by id is a FlexboxLayout,
 * which is handed to the FlexboxBinding superclass. The layout has no variables, so setVariable,
 * onFieldChange and executeBindings write no views. The only state is mDirtyFlags: invalidateAll
 * sets it and executeBindings clears it, both under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;

public class FlexboxBinding2 extends FlexboxBinding {

    /**
     * Maps the flexbox view id to slot 1 of the array that mapBindings fills; slot 0 holds the
     * root, so the cast in the private constructor must use index 1.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flexbox, 1);
    }

    public FlexboxBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 2 slots, the root plus the one mapped view, and walks the view tree
        // under root to fill them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FlexboxBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.flexbox.FlexboxLayout) bindings[1]
                );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding under the dataBinding tag of the root view, so the library can
        // return this object when asked for the binding of that view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones starting flags with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as executeBindings and hasPendingBindings, so a flag write from one
        // thread never interleaves with a read or clear from another.
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // this layout has no bound variables; only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // set bits mark bindings that still have to be applied
    public long mDirtyFlags = 0xffffffffffffffffL;
}
