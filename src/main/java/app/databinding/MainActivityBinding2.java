/*
 * Binding for a screen layout whose views are all located by id. It hands them to the superclass
 * and has no variables or expressions, so binding only clears its dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;

public class MainActivityBinding2 extends BaseNavigationBinding {

    /**
     * None of the seven child views has a binding tag, so each id maps to a fixed slot from 1 to 7
     * in an 8-slot array; slot 0 holds the root LinearLayout.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewIdMap.put(R.id.heading, 1);
        sViewIdMap.put(R.id.txt_search, 2);
        sViewIdMap.put(R.id.txt_region, 3);
        sViewIdMap.put(R.id.image_calendar, 4);
        sViewIdMap.put(R.id.fragment_container, 5);
        sViewIdMap.put(R.id.bottom_navigation, 6);
        sViewIdMap.put(R.id.btn_microphone, 7);
    }

    public MainActivityBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIdMap));
    }

    private MainActivityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[6], (androidx.appcompat.widget.AppCompatImageButton) bindings[7], (androidx.fragment.app.FragmentContainerView) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.appcompat.widget.AppCompatImageButton) bindings[4], (com.google.android.material.textview.MaterialTextView) bindings[3], (com.google.android.material.textview.MaterialTextView) bindings[2]);
        // Only the root LinearLayout in slot 0 has its tag cleared here.
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag. Setting it makes hasPendingBindings true until
            // executeBindings clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as set, even though the value is ignored.
        return true;
    }
}
