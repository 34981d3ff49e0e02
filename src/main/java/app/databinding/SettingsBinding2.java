/*
 * Binding for a static settings layout: four text views and one button found by id, with no
 * variables and no observables. Its dirty flags only track whether a pass is due: invalidateAll
 * sets them, executeBindings clears them, and hasPendingBindings reports whether any remain.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

public class SettingsBinding2 extends SummaryBinding {

    /**
     * Filled by the static block below at class initialisation, before any constructor runs; slots
     * 1 to 5 match the casts in the private constructor.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long dirtyFlags = -1L;

    public SettingsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, (ViewDataBinding.IncludedLayouts) null, VIEW_IDS));
    }

    private SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local observables, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (MaterialTextView) bindings[4], (MaterialTextView) bindings[2], (MaterialButton) bindings[5], (MaterialTextView) bindings[3], (MaterialTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing to bind, so the pass only clears the flags.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        VIEW_IDS.put(com.brivavo.boarstar.R.id.txt_sound, 1);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.txt_blacklist, 2);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.txtSafety, 3);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.txtAbout, 4);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.txtLogout, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and reports it as set, without storing anything.
        return true;
    }
}
