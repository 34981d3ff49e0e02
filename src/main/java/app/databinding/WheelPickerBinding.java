/*
 * Maps a picker layout of three WheelView columns plus cancel and confirm texts and passes them to
 * the base class. No variables are declared, so binding passes have nothing to write.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;

import kankan.wheel.widget.WheelView;

public class WheelPickerBinding extends WheelPickerBinding2 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 are found by id and slot 0 is the root LinearLayout, six slots in all.
        sViewsWithIds.put(R.id.txtCancel, 1);
        sViewsWithIds.put(R.id.txtConfirm, 2);
        sViewsWithIds.put(R.id.province, 3);
        sViewsWithIds.put(R.id.city, 4);
        sViewsWithIds.put(R.id.county, 5);
    }
    public long dirtyFlags = -1L;
    public WheelPickerBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private WheelPickerBinding(DataBindingComponent component, View root, Object[] views) {
        // Passes slots 4, 5, 3, 1 and 2 in the order the base constructor expects, which is not
        // slot order.
        super(component, root, 0, (WheelView) views[4], (WheelView) views[5], (WheelView) views[3],
                (TextView) views[1], (TextView) views[2]);
        ((android.widget.LinearLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Only clears the flags, so hasPendingBindings turns false after the first pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as accepted, although no variable is stored.
        return true;
    }
}
