/*
 * Concrete binding for a performance screen that shows a status label and toggles parts of the
 * layout by the performance's status. The PerformanceViewModel set through setViewModel supplies
 * an ObservableField<Performance>. executeBindings reads that field, registers it in slot 1 so
 * later changes reach onFieldChange, and pushes the status to the views. An included stats layout
 * is tracked in slot 0, receives the same view model, and is executed and invalidated together
 * with this binding.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Performance;

import app.databinding.ResourceAdapter;
import app.databinding.VisibilityAdapter;
import app.viewmodel.PerformanceViewModel;

public class PerformanceBinding4 extends ListActionBinding {

    /**
     * Eleven binding slots. The include declared at slot 1, the LinearLayout, places the
     * performance_common binding at slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        includes.setIncludes(1, new String[]{"performance_common"}, new int[]{5},
                new int[]{R.layout.performance_common});
        // View ids without binding tags, mapped to slots 6 to 10. Slots 0 to 4 are the tagged
        // views and slot 5 is the include.
        viewIds.put(R.id.btnAction, 6);
        viewIds.put(R.id.constraint, 7);
        viewIds.put(R.id.btnApplication, 8);
        viewIds.put(R.id.recyclerView, 9);
        viewIds.put(R.id.txtEmpty, 10);
    }

    /**
     * The status label from slot 3. ResourceAdapter.setStatus writes the status code to it on each
     * pass where the performance, view-model or full-rebind bit is set.
     */
    public final MaterialTextView statusText;

    // 0x1 header include, 0x2 performance, 0x4 view model, 0x8 full rebind
    public long dirtyFlags = -1L;

    public PerformanceBinding4(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewIds));
    }

    private PerformanceBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two observable slots: 0 for the included stats binding and 1 for the view model's
        // performance field.
        super(bindingComponent, view, 2,
                (MaterialButton) bindings[6], (MaterialButton) bindings[8], (ConstraintLayout) bindings[7],
                (StatsBinding) bindings[5], (ConstraintLayout) bindings[2], (RecyclerView) bindings[9],
                (MaterialTextView) bindings[10], (MaterialTextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.statusText = (MaterialTextView) bindings[3];
        this.statusText.setTag(null);
        // Records this binding as the container of the included stats binding.
        setContainedBinding(stats);
        this.contentLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with only the full-rebind bit and also invalidates stats.
        invalidateAll();
    }

    @Override
    public void setViewModel(PerformanceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Both masks 0xe and 0xc include this bit, so the next pass re-reads the performance
            // and also hands the new model to stats.
            dirtyFlags |= 0x4L;
        }
        // Uses id 12, the same id setVariable accepts.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a change that arrives during the pass
            // sets fresh bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PerformanceViewModel viewModel = this.viewModel;
        boolean viewModelPerformanceGetStatus2 = false;
        boolean viewModelPerformanceGetStatus = false;
        ObservableField<Performance> viewModelPerformance = null;
        int viewModelPerformanceGetStatus1 = 0;
        Boolean booleanObjectIntViewModelPerformanceGetStatus2Int2 = null;
        Performance viewModelPerformanceGet = null;
        // Mask 0xe covers the performance, view-model and full-rebind bits. A header-only change
        // (0x1) skips both blocks and only re-executes stats.
        if ((dirtyFlags & 0xeL) != 0L) {
            if (viewModel != null) {
                viewModelPerformance = viewModel.getPerformance();
            }

            // Called even when the field is null, which drops any earlier registration in slot 1.
            // A new field object replaces the old one.
            updateRegistration(1, viewModelPerformance);

            if (viewModelPerformance != null) {
                viewModelPerformanceGet = viewModelPerformance.get();
            }

            if (viewModelPerformanceGet != null) {
                // With no view model, field or performance, the status stays 0, so it matches
                // neither 2 nor 4 and both views get false.
                viewModelPerformanceGetStatus1 = viewModelPerformanceGet.getStatus();
            }

            // This status-4 result is copied into viewModelPerformanceGetStatus before the
            // variable is reused for the status-2 test.
            viewModelPerformanceGetStatus2 = viewModelPerformanceGetStatus1 == 4;
            viewModelPerformanceGetStatus = viewModelPerformanceGetStatus2;

            booleanObjectIntViewModelPerformanceGetStatus2Int2 = viewModelPerformanceGetStatus1 == 2;
            // Example: status 2 leaves viewModelPerformanceGetStatus2 true and
            // viewModelPerformanceGetStatus false. Status 4 gives the reverse.
            viewModelPerformanceGetStatus2 = booleanObjectIntViewModelPerformanceGetStatus2Int2;
        }

        if ((dirtyFlags & 0xeL) != 0L) {
            ResourceAdapter.setStatus(statusText, viewModelPerformanceGetStatus1);
            // contentLayout gets the status-2 test and subtitleText gets the status-4 test.
            VisibilityAdapter.setVisible(contentLayout, viewModelPerformanceGetStatus2);
            VisibilityAdapter.setVisible(subtitleText, viewModelPerformanceGetStatus);
        }

        // Mask 0xc covers the view-model and full-rebind bits, so a performance-only change does
        // not hand the model to stats again.
        if ((dirtyFlags & 0xcL) != 0L) {
            stats.setItem(viewModel);
        }
        // Runs stats' own pending bindings on every pass, after this binding's views are updated.
        executeBindingsOn(stats);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included binding has some, so flushing this
        // binding flushes stats too.
        if (stats.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // A full invalidation cascades to the include.
        stats.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot ids match the constructor's count of 2 and the updateRegistration call for
        // slot 1.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderInclude((StatsBinding) object, fieldId);
            case 1:
                return onChangeViewModelPerformance((ObservableField<Performance>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderInclude(StatsBinding headerInclude, int fieldId) {
        // Field id 0 means the whole object changed. Any other property id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPerformance(ObservableField<Performance> viewModelPerformance,
                                                 int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 12 is accepted, and other ids return false without touching the view model. A
        // value of another type under id 12 throws ClassCastException in the cast.
        if (12 == variableId) {
            setViewModel((PerformanceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
