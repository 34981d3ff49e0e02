/*
 * Binds a layout that has an indicator and a view pager but no variables or expressions, so its
 * work is mapping views and tracking one pending bit. The public constructor maps three slots by
 * id, and the private one hands slots 1 and 2 to TabPagerBinding3. The bit set by invalidateAll is
 * cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.brivavo.boarstar.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MagicIndicatorPagerBinding extends TabPagerBinding3 {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots in the bindings array, and slot 0 is the root, so mapBindings is asked
        // for 3 slots.
        sViewsWithIds.put(R.id.indicator, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    /**
     * The -1 start is replaced by 1 when the constructor calls invalidateAll, and any nonzero
     * value means a pass is pending.
     */
    public long mDirtyFlags = -1L;

    /* Constructor */

    public MagicIndicatorPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MagicIndicatorPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MagicIndicator) bindings[1], (ViewPager) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /* DataBinding methods */

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound here, so a pass only clears the pending bit.
            mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object data, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The id and value are ignored and nothing is stored.
        return true;
    }
}
