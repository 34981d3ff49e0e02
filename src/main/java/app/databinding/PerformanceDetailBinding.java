/*
 * Binds a performance view model to a detail screen that embeds an included stats header. Setting
 * the view model, or a change in its performance field, marks bits that executeBindings uses to
 * show txtStatus only for status 4 and to pass the view model to the header. The header is then
 * executed as a contained binding. Its pending state and invalidation are folded into this
 * binding's. Bit 1 marks the header, bit 2 the performance field, bit 4 the view model and bit 8 a
 * full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Performance;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.viewmodel.PerformanceViewModel;
import app.stage.ParticipantViewModel;

public class PerformanceDetailBinding extends RefreshListBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // performance_common is included inside the view at index 1. Its binding lands at index 3
        // of the eight-element array, which the constructor passes on as header.
        sIncludes.setIncludes(1,
            new String[] {"performance_common"},
            new int[] {3},
            new int[] {R.layout.performance_common});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtActors, 4);
        sViewsWithIds.put(R.id.txtNumber, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }
    public long dirtyFlags = -1L;
    @NonNull
    public final MaterialTextView txtStatus;

    public PerformanceDetailBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }
    private PerformanceDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 and 1, which onFieldChange maps to the header and the
        // performance field.
        super(component, root, 2, (StatsBinding) bindings[3], (RecyclerView) bindings[7], (SmartRefreshLayout) bindings[6], (MaterialTextView) bindings[4], (MaterialTextView) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.txtStatus = (MaterialTextView) bindings[2];
        this.txtStatus.setTag(null);
        // setContainedBinding ties the header to this binding, so rebind requests from the header
        // go through this one.
        setContainedBinding(this.header);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int viewId, Object o, int index) {
        switch (viewId) {
            case 0:
                return onChangeHeader((StatsBinding) o, index);
            case 1:
                return onChangePerformance((ObservableField) o, index);
        }
        return false;
    }
    private boolean onChangeHeader(StatsBinding variable, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }
    private boolean onChangePerformance(ObservableField field, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ParticipantViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PerformanceViewModel viewModel = this.viewModel;
        // 14 = 8 + 4 + 2: the status is re-evaluated on a full invalidation, a new view model or a
        // performance change, but not when only the header changed.
        long dirtyFlag = dirty & 14L;
        boolean isCover = false;
        if (dirtyFlag != 0L) {
            Performance performance = null;
            ObservableField performanceField;
            if (viewModel != null) {
                performanceField = viewModel.getPerformance();
            } else {
                performanceField = null;
            }
            // Points slot 1 at the current field, or drops it when there is none, so a later set()
            // on that field arrives as case 1.
            updateRegistration(1, performanceField);
            // A missing view model, field or value leaves the status at 0, so false goes to
            // setVisible.
            if (performanceField != null) {
                performance = (Performance) performanceField.get();
            }
            // status 4 shows the status label
            if ((performance != null ? performance.getStatus() : 0) == 4) {
                isCover = true;
            }
        }
        if (dirtyFlag != 0L) {
            VisibilityAdapter.setVisible(this.txtStatus, isCover);
        }
        // 12 = 8 + 4: the header gets the view model only when it is new or on a full
        // invalidation. A performance change alone does not send it again.
        if ((dirty & 12L) != 0L) {
            this.header.setItem(viewModel);
        }
        // Runs the header's pending bindings on every pass, including one caused only by bit 1.
        executeBindingsOn(this.header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the header has work, since executeBindings drives
        // both.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        // The header is invalidated too, so the first pass fills it completely.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 12 matches the id notified by setViewModel.
        if (12 == variableId) {
            setViewModel((ParticipantViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
