/*
 * Binds a layout whose root is a single fragment container and which has no expressions to
 * evaluate. The public constructor maps the view tree, and the private one hands the container to
 * FragmentBinding, clears its mapping tag and registers the binding on the root. After that, the
 * only dirty state is the one bit that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;

public class ContainerFragmentBinding extends FragmentBinding  {

    public ContainerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // One slot is mapped and there are no includes or id lookups, so slot 0 is the root
        // itself, which is the container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private ContainerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[0]
            );
        ((androidx.fragment.app.FragmentContainerView) bindings[0]).setTag(null);
        // Tagging the root with this object lets the data binding lookup find this binding again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set, and this narrows it to the single
                // full-rebind bit when the constructor calls it.
                mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        synchronized(this) {
            // Clearing the bit is all a pass does, after which hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffl;
    /* flag mapping
        flag 0 (0x1l): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id while storing nothing.
        return true;
    }
}
