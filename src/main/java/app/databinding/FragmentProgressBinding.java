/*
 * Binds a coordinator layout that includes a progress_layer layout and holds a fragment container.
 * The included VisibilityBinding is a child: invalidateAll and hasPendingBindings forward to it,
 * and executeBindings pushes an integer status into it before running the child's own bindings.
 * The status belongs to local field slot 0, an observable integer, and onFieldChange marks it
 * dirty when it changes.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;

public class FragmentProgressBinding extends FragmentContainerBaseBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 is the included progress layer set up by the include
        // below, and 2 is the fragment container found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(
            3);
        sIncludes.setIncludes(
            0, new String[] {"progress_layer"},
            new int[] {1}, new int[] {com.brivavo.boarstar.R.layout.progress_layer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 2);
    }
    public final VisibilityBinding progressLayer;

    public FragmentProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the observed status.
        super(bindingComponent, root, 1
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            );
        // Linked back before o() runs, since o() and hasPendingBindings() call into it.
        this.progressLayer = (VisibilityBinding) bindings[1];
        if (this.progressLayer != null) {
            // Makes this binding the parent, so a rebind the child requests goes through this one.
            setContainedBinding(this.progressLayer);
        }
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; it falls inside the 0x7 mask in executeBindings, so
                // the first pass always pushes a status.
                mDirtyFlags = 0x4l;
        }
        // The child is invalidated as well, so a full rebind also rebinds the progress layer.
        progressLayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the child counts as pending here, so executing pending bindings on
        // this binding reaches it.
        if (progressLayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the status field, so the object is cast to an observable integer.
                return onChangeStatus((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatus(androidx.databinding.ObservableField<java.lang.Integer> Status, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 makes the next executeBindings re-read the status.
                    mDirtyFlags |= 0x1l;
            }
            // Returning true tells the base class to schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a change arriving during the pass sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> status = null;
        java.lang.Integer statusGet1 = null;
        // The mask covers the status bit and the full-rebind bit; for example, after invalidateAll
        // the flags are 0x4, and 0x4 & 0x7 is nonzero, so the block runs.
        long dirtyFlagsAndStatus = dirtyFlags & 0x7l;

        if((dirtyFlagsAndStatus != 0)) {
            // no status source is bound, so a null field is registered and unboxed to 0
            updateRegistration(0, status);
            statusGet = androidx.databinding.ViewDataBinding.safeUnbox(statusGet1);
        }
        // The same mask is tested again, so the status is pushed exactly when the block above ran.
        if ((dirtyFlagsAndStatus & 0x7l) != 0) {
            this.progressLayer.setStatus(statusGet);
        }
        // Runs the child's pending bindings inside this pass rather than on a separate frame.
        executeBindingsOn(this.progressLayer);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffl;
    /* flag mapping
        flag 0 (0x1l): status
        flag 2 (0x4l): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id while storing nothing.
        return true;
    }
}
