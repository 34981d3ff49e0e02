/*
 * Binds a CommentListViewModel to a screen that wraps a RecyclerView in a pull-to-refresh layout.
 * Three observables from the model are registered under local ids: the accent color at 0, the item
 * list at 1 and the primary color at 2. A change to each sets bit 0x1, 0x2 or 0x4, setViewModel
 * sets 0x8 and invalidateAll sets 0x10. executeBindings rereads only the values whose bits are set
 * and unboxes the colors. It then pushes the items to the RecyclerView and both colors to the
 * refresh layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.CommentListViewModel;

import com.brivavo.boarstar.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RefreshListBinding11 extends ListRefreshBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // These views have no binding expression. Each id is placed into one of slots 3 to 9 of
        // the ten-slot array.
        viewIds.put(R.id.start_layout, 3);
        viewIds.put(R.id.image_back, 4);
        viewIds.put(R.id.end_layout, 5);
        viewIds.put(R.id.image_more, 6);
        viewIds.put(R.id.deleted_show, 7);
        viewIds.put(R.id.start_layout2, 8);
        viewIds.put(R.id.image_back2, 9);
    }

    public long dirtyFlags = -1L;

    public RefreshListBinding11(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    private RefreshListBinding11(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares three local observable slots, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[5]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[9]
                , (AppCompatImageView) bindings[6]
                , (RecyclerView) bindings[2]
                , (SmartRefreshLayout) bindings[1]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[8]
        );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 holds the field returned by getAccentColor, as registered in
                // executeBindings.
                return onChangeDeletedCheckColor((ObservableField<Integer>) object, fieldId);
            }
            case 1: {
                return onChangeItems((ObservableArrayList) object, fieldId);
            }
            // Slot 2 holds the field returned by getPrimaryColor.
            case 2: {
                return onChangeBackgroundColor((ObservableField<Integer>) object, fieldId);
            }
        }
        return false;
    }

    // fieldId 0 means the whole observable changed
    private boolean onChangeDeletedCheckColor(ObservableField<Integer> viewModelDeletedCheckColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(ObservableArrayList viewModelItems, int fieldId) {
        // Every notification for the list arrives here, but only fieldId 0 marks bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBackgroundColor(ObservableField<Integer> viewModelBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CommentListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is part of 0x19, 0x1a and 0x1c, so a new model rereads all three observables.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        ObservableField<Integer> viewModelDeletedCheckColor = null;
        ObservableArrayList viewModelItems = null;
        Integer viewModelDeletedCheckColorViewModelColor = null;
        Integer viewModelBackgroundColorViewModelColor = null;
        int viewModelDeletedCheckColorGetViewModelColor = 0;
        int viewModelBackgroundColorGetViewModelColor = 0;
        ObservableField<Integer> viewModelBackgroundColor = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommentListViewModel viewModel = this.viewModel;
        // 0x1f covers all five bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelDeletedCheckColor = viewModel.getAccentColor();
                    // Read inside the null check, so with no model or no field the Integer stays
                    // null.
                    viewModelDeletedCheckColorViewModelColor = (viewModelDeletedCheckColor != null) ? viewModelDeletedCheckColor.get() : null;
                }
                // Moves the id 0 registration to the current field and drops the previous one. A
                // null field just clears the slot.
                updateRegistration(0, viewModelDeletedCheckColor);

                // safeUnbox turns a null Integer into 0, so a missing model or an empty field
                // passes color 0 to the adapter.
                viewModelDeletedCheckColorGetViewModelColor = safeUnbox(viewModelDeletedCheckColorViewModelColor);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelItems = viewModel.getItems();
                }
                // Registering the list lets its change notifications reach onChangeItems under
                // local id 1.
                updateRegistration(1, viewModelItems);

            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelBackgroundColor = viewModel.getPrimaryColor();
                    viewModelBackgroundColorViewModelColor = (viewModelBackgroundColor != null) ? viewModelBackgroundColor.get() : null;
                }
                updateRegistration(2, viewModelBackgroundColor);

                viewModelBackgroundColorGetViewModelColor = safeUnbox(viewModelBackgroundColorViewModelColor);
            }
        }
        // Example: the list changes and the flags are 0x2. Then 0x2 & 0x1a is nonzero, while 0x2 &
        // 0x1c and 0x2 & 0x19 are zero. So only ListAdapter.setItems runs and neither color is
        // reapplied.
        if ((dirtyFlags & 0x1aL) != 0) {
            ListAdapter.setItems(this.recyclerView, viewModelItems);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The primary color is applied before the accent color, and both go to the same
            // refresh layout.
            ColorAdapter.setPrimaryColor(this.refreshLayout, viewModelBackgroundColorGetViewModelColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ColorAdapter.setAccentColor(this.refreshLayout, viewModelDeletedCheckColorGetViewModelColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask, so a full invalidation rebinds the list and both colors.
            dirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((CommentListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
