/*
 * Concrete binding for a screen with an app bar, a toolbar, a tab indicator and a ViewPager under
 * a CoordinatorLayout root. It finds these views through its id map, passes them to
 * ToolbarPagerBinding and binds no variables, so invalidateAll and executeBindings only set and
 * clear a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.brivavo.boarstar.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViewPagerBinding2 extends ToolbarPagerBinding {

    /**
     * Maps the four view ids to slots 1 to 4. Slot 0 is the root CoordinatorLayout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.app_bar, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.indicator, 3);
        viewIds.put(R.id.view_pager, 4);
    }

    public long dirtyFlags = -1L;

    public ViewPagerBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    private ViewPagerBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observable slots, matching onFieldChange, which handles none.
        super(bindingComponent, view, 0,
                (AppBarLayout) bindings[1], (MagicIndicator) bindings[3],
                (MaterialToolbar) bindings[2], (ViewPager) bindings[4]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with 0x1 and requests a rebind, so the first pass clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }
}
