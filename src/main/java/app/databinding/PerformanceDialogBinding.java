/*
 * Binds a PerformanceViewModel into an included layout held as participantPanel, a StatsBinding,
 * and forwards invalidation, pending-binding checks and execution to that nested binding. The bits
 * in dirtyFlags mean: 0x1 the included binding signalled a change, 0x2 setViewModel ran, and 0x4
 * invalidateAll ran. executeBindings pushes the view model into the panel with setItem only for
 * 0x2 or 0x4. It then always lets the panel run its own pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

import app.viewmodel.PerformanceViewModel;

public class PerformanceDialogBinding extends ParticipantPanelBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots. Slot 1, the LinearLayout, includes one layout whose binding
        // lands in slot 2, and the three views mapped by id take slots 3 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"performance_common"}, new int[]{2}, new int[]{R.layout.performance_common});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtEmpty, 3);
        sViewsWithIds.put(R.id.btnReject, 4);
        sViewsWithIds.put(R.id.btnAgree, 5);
    }

    public long dirtyFlags = -1L;

    public PerformanceDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PerformanceDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 so that the included binding can be observed in slot 0.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[5]
            , (MaterialButton) bindings[4]
            , (StatsBinding) bindings[2]
            , (MaterialTextView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // setContainedBinding makes this binding the panel's container, so the panel's rebind
        // requests are routed through the outer binding.
        setContainedBinding(this.participantPanel);
        
        this.getRoot().setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            this.dirtyFlags = 4L;
        }
        // Invalidating the panel as well makes its views rebind even when its own inputs did not
        // change.
        participantPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the panel counts too, so a caller waiting for settled views sees both
        // levels.
        if (participantPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePerformanceCommon((StatsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePerformanceCommon(StatsBinding PerformanceCommon, int fieldId) {
        // Only fieldId 0 from the panel sets bit 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PerformanceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PerformanceViewModel ViewModel = this.mViewModel;
        // Mask 0x6 excludes 0x1, so a change reported by the panel alone does not re-set the item;
        // it only lets the panel execute below. Example: setViewModel(vm) gives 0x2, 0x2 & 0x6 is
        // nonzero, and setItem(vm) runs first.
        if ((dirtyFlags & 0x6L) != 0) {
            this.participantPanel.setItem(ViewModel);
        }
        // Runs on every pass and after setItem, so the panel binds with the item it has just been
        // given.
        executeBindingsOn(this.participantPanel);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 12 is accepted, matching the id setViewModel reports; the value is cast
        // to PerformanceViewModel.
        if (12 == variableId) {
            setViewModel((PerformanceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
