/*
 * Binds a list screen with an app bar, a toolbar and a recycler view, driven by a FeedViewModel
 * variable. setModel stores the model and marks bit 0x2. executeBindings then reads the model's
 * gags list, re-registers it as observed field 0 and hands it to ListAdapter.setItems on the
 * recycler view. A change to the observed list comes back through onFieldChange, which sets bit
 * 0x1 so that the next pass re-reads the list and sets it again.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;

import app.databinding.ListAdapter;
import app.feed.FeedViewModel;

public class GagListBinding extends ToolbarListBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public GagListBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, 1 is the recycler view found by tag, and 2 and 3 are the app
        // bar and toolbar found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private GagListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the observed gags list.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tag mapBindings used to locate the recycler view.
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and lies inside the 0x7 mask that executeBindings
                // tests.
                mDirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the gags list registered in executeBindings, which is why
                // this cast is used.
                return onChangeModelGags((androidx.databinding.ObservableArrayList<com.brivavo.boarstar.data.Gag>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelGags(androidx.databinding.ObservableArrayList<com.brivavo.boarstar.data.Gag> ModelGags, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 makes the next pass re-read model.getGags() and pass the list to the
                    // adapter again.
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(FeedViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x2 marks the model as replaced.
            mDirtyFlags |= 0x2l;
        }
        // Property id 12 is the same id that setVariable maps to the model.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<com.brivavo.boarstar.data.Gag> modelGags1 = null;
        long dirtyFlagsAndModel = dirtyFlags & 0x7l;
        // model is a field inherited from ToolbarListBinding and is read once for the whole pass.
        FeedViewModel model = this.model;

        // Any of the three bits triggers a re-read; with a null model the list stays null.
        if((dirtyFlagsAndModel != 0)) {

                if (model != null) {
                    // read model.gags
                    modelGags1 = model.getGags();
                }
        }
        if ((dirtyFlagsAndModel & 0x7l) != 0) {
            // Registering the new list, or null, in slot 0 replaces whatever list was observed
            // before, so only the current model's list reports changes.
            updateRegistration(0, modelGags1);
        }
        if ((dirtyFlagsAndModel & 0x7l) != 0) {
            // Runs on every pass that reaches this point, including with a null list when the
            // model is missing.
            ListAdapter.setItems(this.recyclerView, modelGags1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffl;
    /* flag mapping
        flag 0 (0x1l): model.gags
        flag 1 (0x2l): model
        flag 2 (0x4l): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 12 is the only variable this layout accepts; any other id returns false.
        if (12 == variableId) {
            setModel((FeedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
