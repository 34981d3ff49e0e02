/*
 * Settings screen binding with no variables. mapBindings resolves five views through viewIdMap,
 * and the constructor passes the app bar, switch, toolbar and text to SettingsBarBinding. The
 * dirty flag only tracks whether a pass is pending, and each pass clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

public class SettingsBinding extends SettingsBarBinding {
    public static final SparseIntArray
            viewIdMap;

    static {
        viewIdMap =
                new SparseIntArray();
        // Slots 1 to 4 follow these ids, and slot 0 is the root CoordinatorLayout. The constructor
        // passes them as 1, 4, 2, 3 to match the superclass parameters.
        viewIdMap.put(R.id.app_bar, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.txt, 3);
        viewIdMap.put(R.id.switch_view, 4);
    }

    /**
     * Starts at -1, so hasPendingBindings is true before the constructor's invalidateAll sets it
     * to 1.
     */
    public long dirtyFlags = -1L;

    public SettingsBinding(DataBindingComponent stage, View view) {
        this(stage, view, mapBindings(stage, view, 5, null, viewIdMap));
    }

    private SettingsBinding(DataBindingComponent stage, View view, Object[] bindings) {
        super(stage, view, 0,
                (AppBarLayout) bindings[1],
                (SwitchMaterial) bindings[4],
                (MaterialToolbar) bindings[2],
                (MaterialTextView) bindings[3]
        );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // There are no bound expressions, so a pass only clears the flag.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted, though nothing is stored.
        return true;
    }
}
