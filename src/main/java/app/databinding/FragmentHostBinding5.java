/*
 * Binds a layout whose only mapped view is a FragmentContainerView and that declares no variables.
 * A rebind therefore has nothing to write and only clears the dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.brivavo.boarstar.R;

public class FragmentHostBinding5 extends FragmentHostBinding4 {

    public long mDirtyFlags = -1L;

    public FragmentHostBinding5(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills one slot, and its first entry is the container. There are 0 observable
        // local fields.
        super(bindingComponent, root, 0
              , (FragmentContainerView) mapBindings(bindingComponent, root, 1, null, null)[0]
        );

        fragmentContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-rebind bit. Its only effect is to make hasPendingBindings report
            // true until executeBindings clears it.
            mDirtyFlags = 0x2L;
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, since the layout has no variables.
        return true;
    }
}
