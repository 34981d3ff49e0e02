/*
 * Binds a CommentListViewModel to a refreshable list. Five of the view model's observables are
 * registered in slots 0 to 4. A change in any of them, a new view model, or invalidateAll sets a
 * bit that executeBindings turns into a targeted update. Items go to the RecyclerView, the accent
 * and primary colors to the SmartRefreshLayout, and the empty-text resource and empty flag to
 * secondText. Bits 1, 2, 4, 8 and 16 follow slots 0 to 4, bit 32 is the view model and bit 64 a
 * full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util3.CommentListViewModel;

public class CommentListBinding2 extends CommentListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // txt_comment goes to index 4 of the five-element array filled by mapBindings and is
        // passed to the base class with the other views.
        sViewsWithIds.put(R.id.txt_comment, 4);
    }
    public long dirtyFlags = -1L;

    public CommentListBinding2(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }
    private CommentListBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // The 5 gives the base class the number of observable slots, matching the five cases in
        // onFieldChange.
        super(component, root, 5, (RecyclerView) bindings[2], (SmartRefreshLayout) bindings[1], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.secondText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Routes a notification by the slot number passed earlier to updateRegistration. An unknown
     * slot returns false, which means nothing was marked dirty.
     */
    @Override
    public boolean onFieldChange(int viewId, Object o, int index) {
        switch (viewId) {
            case 0:
                return onChangeEmptyText((ObservableField) o, index);
            case 1:
                return onChangeBackgroundColor((ObservableField) o, index);
            case 2:
                return onChangeIsEmpty((ObservableField) o, index);
            case 3:
                return onChangeItems((ObservableArrayList) o, index);
            case 4:
                return onChangeColor((ObservableField) o, index);
        }
        return false;
    }
    /**
     * Each handler accepts only index 0, the change of the whole value. It sets its own bit and
     * returns true so a rebind is requested. Any other index is ignored.
     */
    private boolean onChangeEmptyText(ObservableField field, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }
    private boolean onChangeBackgroundColor(ObservableField field, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }
    private boolean onChangeIsEmpty(ObservableField field, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }
    private boolean onChangeItems(ObservableArrayList list, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }
    private boolean onChangeColor(ObservableField field, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Bit 32 is part of every per-value mask, so a new view model recomputes all five values and
     * re-registers each slot on the new model's fields.
     */
    @Override
    public void setViewModel(@Nullable CommentListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 32L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized(this) {
            // Read and cleared in one locked step, so a change arriving during binding sets fresh
            // bits for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CommentListViewModel viewModel = this.viewModel;
        int mTextId = 0;
        int color = 0;
        Boolean isEmpty = null;
        ObservableArrayList items = null;
        int colorId = 0;
        ObservableField emptyTextField = null;
        ObservableField backgroundField = null;
        ObservableField emptyField = null;
        ObservableField colorField = null;
        // 127 covers all seven bits. Each sub-mask pairs one value's bit with 32 and 64; for
        // example, 97 = 64 + 32 + 1 for the empty text. If only the accent field changes, dirty is
        // 16 and only 112 matches, so only the accent color is recomputed and applied.
        long dirtyFlag = dirty & 127L;
        if (dirtyFlag != 0L) {
            dirtyFlag = dirty & 97L;
            if (dirtyFlag != 0L) {
                if (viewModel != null) {
                    emptyTextField = viewModel.getEmptyTextRes();
                }
                // Points slot 0 at the current field, or drops it when the view model or field is
                // null, so later changes to that field arrive as case 0.
                updateRegistration(0, emptyTextField);
                // safeUnbox turns a missing field or null value into 0, so the text resource is
                // then 0.
                mTextId = ViewDataBinding.safeUnbox(emptyTextField != null ? (Integer) emptyTextField.get() : null);
            }
            dirtyFlag = dirty & 98L;
            if (dirtyFlag != 0L) {
                if (viewModel != null) {
                    backgroundField = viewModel.getPrimaryColor();
                }
                updateRegistration(1, backgroundField);
                colorId = ViewDataBinding.safeUnbox(backgroundField != null ? (Integer) backgroundField.get() : null);
            }
            dirtyFlag = dirty & 100L;
            if (dirtyFlag != 0L) {
                if (viewModel != null) {
                    emptyField = viewModel.isEmpty();
                }
                updateRegistration(2, emptyField);
                if (emptyField != null) {
                    isEmpty = (Boolean) emptyField.get();
                }
            }
            dirtyFlag = dirty & 104L;
            if (dirtyFlag != 0L) {
                if (viewModel != null) {
                    items = viewModel.getItems();
                }
                updateRegistration(3, items);
            }
            dirtyFlag = dirty & 112L;
            if (dirtyFlag != 0L) {
                if (viewModel != null) {
                    colorField = viewModel.getAccentColor();
                }
                updateRegistration(4, colorField);
                color = ViewDataBinding.safeUnbox(colorField != null ? (Integer) colorField.get() : null);
            }
        }
        // Values are applied with the same masks used to compute them, so a view is touched only
        // when its value was recomputed above.
        dirtyFlag = dirty & 104L;
        if (dirtyFlag != 0L) {
            ListAdapter.setItems(this.recyclerView, items);
        }
        dirtyFlag = dirty & 112L;
        if (dirtyFlag != 0L) {
            ColorAdapter.setAccentColor(this.refreshLayout, color);
        }
        dirtyFlag = dirty & 98L;
        if (dirtyFlag != 0L) {
            ColorAdapter.setPrimaryColor(this.refreshLayout, colorId);
        }
        dirtyFlag = dirty & 97L;
        if (dirtyFlag != 0L) {
            ResourceAdapter.setTextResource(this.secondText, mTextId);
        }
        dirtyFlag = dirty & 100L;
        if (dirtyFlag != 0L) {
            // isEmpty stays null when there is no view model or field, and is passed on as null.
            VisibilityAdapter.setVisible(this.secondText, isEmpty);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Only bit 64 is set, and every mask includes it, so all five values are computed and
        // applied.
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 12 matches the notifyPropertyChanged(12) in setViewModel.
        if (12 == variableId) {
            setViewModel((CommentListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
