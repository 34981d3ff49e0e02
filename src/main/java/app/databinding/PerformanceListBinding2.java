/*
 * Binds a performance screen: a status text is set from the status of the Performance in a
 * PerformanceViewModel, and an included performance_common layout, held as the StatsBinding
 * countView, receives the same view model. Setting the view model, or a change in its
 * ObservableField<Performance>, sets a dirty bit and requests a rebind. executeBindings updates
 * the status and the included item, then runs the included binding's own pending work.
 * invalidateAll and hasPendingBindings also reach into countView, so the two bindings rebind as
 * one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Performance;

import app.viewmodel.PerformanceViewModel;

public class PerformanceListBinding2 extends ActionButtonBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        // There are six slots, matching mapBindings below. Slot 1 is the layout that hosts the
        // include, and the included performance_common binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1
                , new String[]{"performance_common"}
                , new int[]{3}
                , new int[]{R.layout.performance_common});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are found by view id; slots 0 to 3 come from tags and the include.
        sViewsWithIds.put(R.id.txtEmpty, 4);
        sViewsWithIds.put(R.id.btnApplication, 5);
    }

    // bit 0: countView, bit 1: viewModel.performance, bit 2: viewModel, bit 3: full rebind
    public long mDirtyFlags = -1L;

    public final MaterialTextView statusText;

    public PerformanceListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PerformanceListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observable local fields: countView as 0 and the view model's performance
        // field as 1.
        super(bindingComponent, root, 2
              , (MaterialButton) bindings[5]
              , (StatsBinding) bindings[3]
              , (MaterialTextView) bindings[4]
        );

        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.statusText = (MaterialTextView) bindings[2];
        this.statusText.setTag(null);
        // Links countView to this binding so that its rebind requests go through this one.
        setContainedBinding(this.countView);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so a full rebind here also rebinds
        // performance_common.
        countView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here. This matches the
        // executeBindingsOn call at the end of executeBindings.
        if (countView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PerformanceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is inside both 0xe and 0xc, so a new view model updates the status and is also
            // handed to countView.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCountView((StatsBinding) object, fieldId);
            case 1:
                return onChangeViewModelPerformance((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCountView(StatsBinding countView, int fieldId) {
        // Bit 0 is in neither mask below. Its only effect is the rebind, which ends by running
        // countView's bindings.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPerformance(ObservableField viewModelPerformance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPerformanceStatus = 0;
        PerformanceViewModel viewModel = this.viewModel;
        // 0xe covers bits 1, 2 and 3: the performance field, the view model, or a full rebind.
        long changed = dirtyFlags & 0xeL;

        if (changed != 0) {
            Performance viewModelPerformanceGet = null;
            ObservableField<Performance> viewModelPerformance;
            if (viewModel != null) {
                viewModelPerformance = viewModel.getPerformance();
            } else {
                viewModelPerformance = null;
            }
            updateRegistration(1, viewModelPerformance);
            if (viewModelPerformance != null) {
                viewModelPerformanceGet = viewModelPerformance.get();
            }
            if (viewModelPerformanceGet != null) {
                // With no view model, field or performance, the status stays 0, and setStatus
                // receives 0.
                viewModelPerformanceStatus = viewModelPerformanceGet.getStatus();
            }
        }
        if (changed != 0) {
            ResourceAdapter.setStatus(this.statusText, viewModelPerformanceStatus);
        }
        // 0xc is the view model bit or a full rebind. A performance-only change (0x2) skips
        // setItem because countView already holds the same view model.
        if ((dirtyFlags & 0xcL) != 0) {
            this.countView.setItem(viewModel);
        }
        // This runs on every pass, even when none of this binding's bits were set, so the included
        // layout's pending changes are applied together with this one.
        executeBindingsOn(this.countView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((PerformanceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
