/*
 * Binds a performance list layout that includes performance_common as a nested binding. The
 * constructor maps seven slots, hands the mapped views and nested binding to
 * PerformanceBaseBinding, links the nested binding back to this one and schedules a rebind.
 * executeBindings uses dirty bits to hide the root layout, reset the title drawable and clear the
 * nested item, then runs the nested binding's own pass; invalidation and pending checks cover the
 * nested binding too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;


public class PerformanceListBinding extends PerformanceBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts
            ;

    static {
        // Seven entries, one per binding slot; the view in slot 1 includes performance_common,
        // whose binding fills slot 4.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(1, new String[]{"performance_common"}, new int[]{4}, new int[]{
                R.layout.performance_common});
    }

    /**
     * Views found by id rather than by binding tag: the txt view fills slot 5 and recyclerView
     * slot 6.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.txt, 5);
        viewIdMap.put(R.id.recyclerView, 6);
    }

    public long dirtyFlags = -1;
    public final MaterialTextView titleText;

    public PerformanceListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    // The views are mapped once and shared by the super call and the field setup.
    private PerformanceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for the included StatsBinding, 1 for an ObservableField of
        // Integer.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[3],
              (StatsBinding) bindings[4], (RecyclerView) bindings[6],
              (MaterialTextView) bindings[5]);
        rootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        titleText = (MaterialTextView) bindings[2];
        titleText.setTag(null);
        // The included layout's binding points back to this one.
        ViewDataBinding containedBinding = performanceCommon;
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so changes during the pass set new bits.
            this.dirtyFlags = 0;
        }
        final long registrationFlags = dirtyFlags & 0xeL;
        if (registrationFlags != 0) {
            // Slot 1 is re-registered with null, so no field is observed there after a pass.
            updateRegistration(1, (ObservableField<Integer>) null);
            if (registrationFlags != 0) {
                dirtyFlags |= 0x10L;
            }
        }
        final boolean value1 = (dirtyFlags & 0x20L) != 0;
        // Bits 0x2, 0x4 and 0x8: for example, flags 0x2 from slot 1 hide the root layout and reset
        // the title drawable, but 0x2 & 0xc is 0, so the nested item is kept.
        if ((dirtyFlags & 0xeL) != 0) {
            VisibilityAdapter.setVisible(rootLayout, false);
            ResourceAdapter
                .setDrawable(titleText, 0);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The bit 0x8 set by invalidateAll falls in this mask, so a full pass clears the
            // nested item.
            performanceCommon.setItem(null);
        }
        // Runs after the nested item is set, so the nested views show this pass's value.
        executeBindingsOn(performanceCommon);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts.
        if (performanceCommon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // The nested binding is invalidated too, so it also rebinds.
        performanceCommon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object,
                        int fieldId) {
        switch (localFieldId) {
            case 0: {
                StatsBinding f0 = (StatsBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                ObservableField<Integer> f0 = (ObservableField<Integer>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set and stores nothing.
        return true;
    }
}
