/*
 * Invite screen binding that owns one included performance_common layout. mapBindings fills nine
 * slots using includedLayouts and sViewsWithIds. The constructor hands the buttons, child
 * StatsBinding, list, refresh layout and texts to CommentListBinding3, then registers the child as
 * contained. A ParticipantViewModel set through setViewModel or setVariable(12) is forwarded to
 * the child on passes whose flags meet mask 6, and every pass then runs the child's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.stage.ParticipantViewModel;

public class PerformanceInviteBinding extends CommentListBinding3 {
    public static final IncludedLayouts
            includedLayouts;
    public static final SparseIntArray
            sViewsWithIds;
    /**
     * Bit 1 means the child binding changed, bit 2 means the view model was set, and bit 4 means a
     * full refresh. Starting at -1 keeps hasPendingBindings true until the first pass.
     */
    public long dirtyFlags = -1L;

    static {
        includedLayouts =
                new IncludedLayouts(9);
        // The include sits in container slot 1, and its binding lands in slot 2 of the nine-slot
        // array, which the constructor casts to StatsBinding.
        includedLayouts.setIncludes(1
                , new String[]{"performance_common"}, new int[]{2}, new int[]{R.layout.performance_common});
        sViewsWithIds =
                new SparseIntArray();
        // These ids resolve to slots 3 to 8. Slots 0 and 1 are the root ConstraintLayout and the
        // LinearLayout holding the include.
        sViewsWithIds.put(R.id.txtActors, 3);
        sViewsWithIds.put(R.id.txtNumber, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.btnReject, 7);
        sViewsWithIds.put(R.id.btnAgree, 8);
    }

    public PerformanceInviteBinding(DataBindingComponent stage, View view) {
        this(stage, view, mapBindings(stage, view, 9, includedLayouts, sViewsWithIds));
    }

    private PerformanceInviteBinding(DataBindingComponent stage, View view, Object[] bindings) {
        // One local field slot, matching case 0 in onFieldChange, which receives the child binding
        // itself.
        super(stage, view, 1,
                (MaterialButton) bindings[8],
                (MaterialButton) bindings[7],
                (StatsBinding) bindings[2],
                (RecyclerView) bindings[6],
                (SmartRefreshLayout) bindings[5],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Registering the child as contained routes its rebind requests through this binding.
        setContainedBinding(this.includedLayout);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedLayout((StatsBinding) object
                        , fieldId);
        }
        return false;
    }

    private boolean onChangeIncludedLayout(StatsBinding IncludedLayout, int fieldId) {
        // Only property id 0, the child's whole-object change, marks bit 1. Returning true tells
        // the library that a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ParticipantViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        // 12 is the same variable id that setVariable accepts.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long j0;
        synchronized (this) {
            j0 = dirtyFlags;
            dirtyFlags = 0;
        }
        ParticipantViewModel viewModel = this.viewModel;
        // Mask 6 covers the view-model bit (2) and the full-refresh bit (4) but not bit 1. A
        // change reported only by the child (j0 = 1) skips setItem and just re-runs the child's
        // bindings below.
        if ((j0 & 6) != 0) {
            includedLayout.setItem(viewModel);
        }
        executeBindingsOn(this.includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child keeps its own flags, so it is asked separately, outside this lock.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 drops other pending bits. Since 4 & 6 = 4, the next pass still forwards
            // the view model.
            dirtyFlags = 4;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((ParticipantViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
