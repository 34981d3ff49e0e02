/*
 * Binds a FeedViewModel's observable gag list to a RecyclerView and replaces the adapter's items
 * whenever the view model or the list changes. Three dirty bits drive it: 0x1 when the observed
 * list reports a change, 0x2 when setViewModel runs, and 0x4 from invalidateAll. executeBindings
 * reads the list from the current view model and re-registers it as observable slot 0, so that
 * later list changes reach onFieldChange. It then passes the list to ListAdapter.setItems.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Gag;

import app.feed.FeedViewModel;

public class GagItemBinding extends GagListContentBinding {

    /**
     * Maps each view id that has no binding expression to its slot in the bindings array; slots 0
     * and 1, the root and the RecyclerView, are found through their layout tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_six, 2);
        sViewsWithIds.put(R.id.image_six_right, 3);
        sViewsWithIds.put(R.id.txt_gag, 4);
        sViewsWithIds.put(R.id.txt_app, 5);
        sViewsWithIds.put(R.id.image_up, 6);
        sViewsWithIds.put(R.id.guideline, 7);
    }

    public long dirtyFlags = -1L;

    public GagItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots are mapped: the root at 0, the RecyclerView at 1 and the six ids above at 2
        // to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private GagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because only the gag list is observed; views are passed
        // positionally, with the guideline from slot 7 first.
        super(bindingComponent, root, 1
            , (View) bindings[7]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[6]
            , (RecyclerView) bindings[1]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        
        this.getRoot().setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the list registered in executeBindings; changes from any other slot
                // are ignored.
                return onChangeViewModelGags((ObservableArrayList<Gag>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGags(ObservableArrayList<Gag> ViewModelGags, int fieldId) {
        // Only fieldId 0 marks the list dirty and returns true to ask for a rebind; any other id
        // leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FeedViewModel ViewModel) {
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
        FeedViewModel ViewModel = this.mViewModel;
        ObservableArrayList<Gag> ViewModelGags = null;

        // Mask 0x7 means any of the three bits forces a re-read. With a null view model, null is
        // registered, which drops the previous list's listener, and null items are handed to the
        // adapter.
        if ((dirtyFlags & 0x7L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.gags
                    ViewModelGags = ViewModel.getGags();
                }
                updateRegistration(0, ViewModelGags);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: setViewModel(vm) sets 0x2. On the rebind, 0x2 & 0x7 is nonzero, so
            // vm.getGags() is registered in slot 0 and set on the list. A later change to that
            // list arrives as fieldId 0, sets 0x1, and the same list is passed again.
            ListAdapter.setItems(this.recyclerView, ViewModelGags);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 12 is accepted, the id setViewModel reports; the value is cast to
        // FeedViewModel.
        if (12 == variableId) {
            setViewModel((FeedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
