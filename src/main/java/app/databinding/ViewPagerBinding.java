/*
 * Binds a pager layout that has no variables or observables. The constructor finds two indicators,
 * a constraint layout, a ViewPager and a ViewPager2 by id and hands them to the superclass. The
 * dirty flag exists only so the binding lifecycle completes: invalidateAll marks one bit and
 * schedules a pass, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.brivavo.boarstar.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViewPagerBinding extends IndicatorPagerBinding {

    /**
     * Slots 1 to 5 are views found by id. Slot 0 is the root, the only tagged view.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.constraint, 1);
        viewIds.put(R.id.view_pager2, 2);
        viewIds.put(R.id.circle_indicator, 3);
        viewIds.put(R.id.indicator, 4);
        viewIds.put(R.id.view_pager, 5);
    }

    public ViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private ViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable slot exists to register a change listener in.
        super(bindingComponent, root, 0,
                (MagicIndicator) bindings[3],
                (ConstraintLayout) bindings[1],
                (MagicIndicator) bindings[4],
                (ViewPager) bindings[5],
                (ViewPager2) bindings[2]);

        LinearLayout rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work from construction until the first executeBindings clears the
            // bit.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as set without storing it.
        return true;
    }
}
