/*
 * Binds a performance detail screen whose linear layout includes performance_common as a
 * StatsBinding header, next to text views, a refresh layout, a recycler view and a revoke button
 * that are handed to RefreshListBinding10. setData stores a ParticipantViewModel in the inherited
 * data field and marks bit 0x2. executeBindings passes that value to the header's setItem and then
 * runs the header's own bindings. Invalidation and pending checks forward to the header.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;

import app.stage.ParticipantViewModel;

/**
 * Binds a PerformanceViewModel into the included performance_common header. Bits: 0x1 header changed,
 * 0x2 new data, 0x4 full rebind.
 */
public class PerformanceDetailBinding4 extends RefreshListBinding10  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 the linear layout, 2 the performance_common header included
        // inside slot 1, and 3 to 8 are found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(
            9);
        sIncludes.setIncludes(
            1, new String[] {"performance_common"},
            new int[] {2}, new int[] {com.brivavo.boarstar.R.layout.performance_common});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtActors, 3);
        sViewsWithIds.put(R.id.txtNumber, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.txtEmpty, 7);
        sViewsWithIds.put(R.id.btnRevoke, 8);
    }

    public PerformanceDetailBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PerformanceDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which onFieldChange treats as the header.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (StatsBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        // Linked back before o() runs, since o() and hasPendingBindings() both reach into header.
        if (this.header != null) {
            setContainedBinding(this.header);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, covered by the 0x6 mask in executeBindings.
                mDirtyFlags = 0x4l;
        }
        // header is inherited and is also invalidated, so a full rebind reaches the included
        // layout.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the header counts as pending here.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((StatsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(StatsBinding Header, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies outside the 0x6 mask, so a header change alone leads to a pass
                    // that only runs the header's own bindings.
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setData(ParticipantViewModel Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        // Property id 12 matches the only id setVariable accepts.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and resetting under the lock lets a setData call during the pass schedule
            // another pass.
            mDirtyFlags = 0;
        }
        ParticipantViewModel data = this.data;
        // For example, after setData the flags include 0x2, and 0x2 & 0x6 is 0x2, so the item is
        // set again; flags of just 0x1 give 0 and skip it.
        long dirtyFlagsAndData = dirtyFlags & 0x6l;

        if ((dirtyFlagsAndData & 0x6l) != 0) {
            // A null data value is passed to the header as it is.
            this.header.setItem(data);
        }
        // Runs the header's bindings every pass, after its item has been updated.
        executeBindingsOn(this.header);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffl;
    /* flag mapping
        flag 0 (0x1l): header
        flag 1 (0x2l): data
        flag 2 (0x4l): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 12 is the only variable accepted; any other id returns false.
        if (12 == variableId) {
            setData((ParticipantViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
