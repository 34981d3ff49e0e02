/*
 * Binds a layout whose root is itself a FragmentContainerView and that declares no expressions.
 * The constructor maps a single slot, hands that view to FragmentContainerBinding2 and registers
 * the binding on the root. The flag cycle is minimal: invalidateAll sets 1, hasPendingBindings
 * reports any nonzero value, and executeBindings only resets the flags to 0, since nothing is
 * written to views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.brivavo.boarstar.R;

public class FragmentContainerBinding3 extends FragmentContainerBinding2 {

    public FragmentContainerBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no id map: slot 0 is the root, which is the FragmentContainerView itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
                    null, null));
    }
    private FragmentContainerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[0]
        );
        ((androidx.fragment.app.FragmentContainerView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Starts at -1L and is replaced by 1L in the constructor's o() call. hasPendingBindings() therefore reports
     * pending work from the start.
     */
    public long pendingFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings resets it to
            // 0.
            pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass; no view is touched.
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
