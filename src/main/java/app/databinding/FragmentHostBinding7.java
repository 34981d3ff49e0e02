/*
 * Binding for a layout whose one bound view is a FragmentContainerView. It binds no variables and
 * only tracks, with a single dirty bit, whether a rebind is pending.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.brivavo.boarstar.R;

public class FragmentHostBinding7 extends FragmentContainerBinding {

    /**
     * Bit 0x1 marks a full rebind as pending: invalidateAll sets it, executeBindings clears it,
     * and hasPendingBindings reports whether it is nonzero.
     */
    public long dirtyFlags = -1;

    public FragmentHostBinding7(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a one-slot array with no includes and no id map, so slot 0 is the
        // tagged container; it is cast and handed to the superclass.
        super(bindingComponent, view, 0
                , (FragmentContainerView) ViewDataBinding.mapBindings(
                        bindingComponent
                        , view
                        , 1
                        , null
                        , null)[0]
        );
        this.fragmentContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only clears the pending bit.
        synchronized (this) {
            dirtyFlags = 0;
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
            dirtyFlags = 0x1;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and stores nothing.
        return true;
    }
}
