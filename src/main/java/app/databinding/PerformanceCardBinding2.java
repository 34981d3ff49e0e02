/*
 * Binds a performance card: a card view wrapping a linear layout that includes performance_item,
 * plus thumbnail, title and date views. setPerformance marks bit 0x1. executeBindings then reads
 * the creator and the creation time, loads the creator's uri into the thumbnail, passes the whole
 * performance to the included PerformanceBindingBase, sets the creator's name as the title and
 * formats the date through ResourceAdapter. The included binding is a child: invalidation and
 * pending checks forward to it, and its bindings run at the end of each pass.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;


public class PerformanceCardBinding2 extends PerformanceCardBaseBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the card, 1 the linear layout, 2 the thumbnail, 3 the title and 4 the
        // date, all found by tag; 5 is the performance_item included inside slot 1, and 6 is the
        // creator group found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(
            7);
        sIncludes.setIncludes(
            1, new String[] {"performance_item"},
            new int[] {5}, new int[] {com.brivavo.boarstar.R.layout.performance_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.creatorGroup, 6);
    }
    public final PerformanceBindingBase performanceItem;

    public PerformanceCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PerformanceCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, so only setPerformance and invalidation start a pass.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        // Clears the tags mapBindings used to locate each view.
        this.thumbnail.setTag(null);
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        // Linked back before o() runs, since o() and hasPendingBindings() call into it.
        this.performanceItem = (PerformanceBindingBase) bindings[5];
        if (this.performanceItem != null) {
            // Makes this binding the parent, so the child's rebind requests go through this one.
            setContainedBinding(this.performanceItem);
        }
        this.title.setTag(null);
        this.date.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, covered by the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2l;
        }
        // The child is invalidated as well, so a full rebind also rebinds performance_item.
        performanceItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the child counts as pending here.
        if (performanceItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPerformance(com.brivavo.boarstar.data.Performance Performance) {
        this.mPerformance = Performance;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        // Property id 2 matches the only id setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and resetting under the lock lets a change made during the pass schedule the
            // next one.
            mDirtyFlags = 0;
        }
        com.brivavo.boarstar.data.Performance performance = mPerformance;
        com.brivavo.boarstar.data.User performanceCreator = null;
        java.lang.String performanceCreatorName = null;
        android.net.Uri performanceCreatorUri = null;
        java.lang.String performanceCreatedAt = null;
        // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so every
        // value is re-read.
        long dirtyFlagsAndPerformance = dirtyFlags & 0x3l;

        if((dirtyFlagsAndPerformance != 0)) {

                // read performance.creator
                performanceCreator = (performance != null) ? performance.getCreator() : null;
                // read performance.createdAt
                performanceCreatedAt = (performance != null) ? performance.getCreatedAt() : null;

                if (performanceCreator != null) {
                    // read performance.creator.name
                    performanceCreatorName = performanceCreator.getName();
                    // read performance.creator.uri
                    performanceCreatorUri = performanceCreator.uri();
                }
        }
        if ((dirtyFlagsAndPerformance & 0x3l) != 0) {
            // With a null performance or a null creator, the uri and the name go out as null.
            ImageAdapter.loadImage(this.thumbnail, performanceCreatorUri);
            // The child receives the same performance; executeBindingsOn below applies it within
            // this pass.
            this.performanceItem.setPerformance(performance);
            TextViewBindingAdapter.setText(this.title, performanceCreatorName);
            ResourceAdapter.setDate(this.date, performanceCreatedAt);
        }
        // Runs the child's bindings as the last step of this pass.
        executeBindingsOn(this.performanceItem);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffl;
    /* flag mapping
        flag 0 (0x1l): performance
        flag 1 (0x2l): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 is the only variable accepted; any other id returns false.
        if (2 == variableId) {
            setPerformance((com.brivavo.boarstar.data.Performance) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
