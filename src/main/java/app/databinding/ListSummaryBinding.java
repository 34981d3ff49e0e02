/*
 * Binds a refreshable list layout to a CommentListViewModel, pushing its empty-state text and
 * color, empty flag, items, accent and primary colors, and refresh and load-more states into the
 * refresh layout, recycler view, scroll view and title text. Each observable is registered in its
 * own slot. A change in slot n sets one bit in dirtyFlags through onFieldChange, and
 * executeBindings rereads only the sources whose bits are set and updates only their views. Bit
 * 0x40 marks a new view model and bit 0x80 a full invalidation, so either one refetches every
 * source.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util3.CommentListViewModel;
import app.util3.ListViewModel;

public class ListSummaryBinding extends RefreshListBinding3 {

    public final NestedScrollView scrollView;

    /**
     * Bits 0x1 to 0x20 are slots 0 to 5, 0x40 is setViewModel, 0x80 is invalidateAll, and 0x100
     * and 0x200 are slots 6 and 7.
     */
    public long dirtyFlags;

    public ListSummaryBinding(DataBindingComponent bindingComponent, View view) {
        // No id map is passed, so the five slots are filled from the views the layout tags for
        // binding. Slot 0 is the root and slots 1 to 4 are the views cast in the private
        // constructor.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 5,
                        null, null));
    }

    private ListSummaryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Eight observable fields are tracked, matching registration slots 0 to 7 in g() and the
        // cases in t().
        super(bindingComponent, view, 8, (RecyclerView) bindings[2], (SmartRefreshLayout) bindings[1], (MaterialTextView) bindings[4]);

        // Replaced right away by invalidateAll with 0x80, which lies inside every mask in
        // executeBindings, so the first pass binds every view.
        this.dirtyFlags = -1;

        ConstraintLayout root = (ConstraintLayout) bindings[0];
        root.setTag(null);
        scrollView = (NestedScrollView) bindings[3];
        scrollView.setTag(null);
        recyclerView.setTag(null);
        refreshLayout.setTag(null);
        txtTitle.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change reported while this pass runs sets a
        // fresh bit and is bound on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CommentListViewModel viewModel = this.mViewModel;
        int modelTitleTextId = 0;
        Boolean modelIsEmptyB = null;
        int modelIconTintColorId = 0;
        ObservableArrayList modelData = null;
        int modelBackgroundTintColorId = 0;
        int modelRefreshingColorId = 0;

        // Every mask below carries 0x40 and 0x80, so a new view model or a full invalidation
        // rereads all six sources. A single field change, such as onChangeIsEmpty setting 0x4,
        // passes only the 0xc4 test.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField titleTextField = viewModel != null ? viewModel.getEmptyTextRes() : null;
                // updateRegistration points slot 0's listener at the current field, so later set()
                // calls on it reach onFieldChange. With a null view model the field is null and
                // the slot is emptied.
                updateRegistration(0, titleTextField);
                // safeUnbox turns a missing field or a null value into 0, so the title resource id
                // falls back to 0.
                modelTitleTextId = ViewDataBinding.safeUnbox(titleTextField != null ? (Integer) titleTextField.get() : null);
            }

            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField iconTintColorField = viewModel != null ? viewModel.getAccentColor() : null;
                updateRegistration(1, iconTintColorField);
                modelIconTintColorId = ViewDataBinding.safeUnbox(iconTintColorField != null ? (Integer) iconTintColorField.get() : null);
            }

            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField isEmptyField = viewModel != null ? viewModel.isEmpty() : null;
                updateRegistration(2, isEmptyField);
                // Kept boxed, so a null view model or a null value passes null on to the
                // visibility adapter.
                modelIsEmptyB = isEmptyField != null ? (Boolean) isEmptyField.get() : null;
            }

            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField backgroundTintColorField = viewModel != null ? viewModel.getEmptyTextColor() : null;
                updateRegistration(3, backgroundTintColorField);
                modelBackgroundTintColorId = ViewDataBinding.safeUnbox(backgroundTintColorField != null ? (Integer) backgroundTintColorField.get() : null);
            }

            if ((dirtyFlags & 0xd0L) != 0) {
                // A change reported for the list in slot 4 sets 0x10, which reruns both this read
                // and the recycler view update below.
                modelData = viewModel != null ? viewModel.getItems() : null;
                updateRegistration(4, modelData);
            }

            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField refreshingColorField = viewModel != null ? viewModel.getPrimaryColor() : null;
                updateRegistration(5, refreshingColorField);
                modelRefreshingColorId = ViewDataBinding.safeUnbox(refreshingColorField != null ? (Integer) refreshingColorField.get() : null);
            }
        }

        if ((dirtyFlags & 0xc4L) != 0) {
            VisibilityAdapter.setVisible(scrollView, modelIsEmptyB);
        }

        if ((dirtyFlags & 0xd0L) != 0) {
            ListAdapter.setItems(recyclerView, modelData);
        }

        if ((dirtyFlags & 0xe0L) != 0) {
            ColorAdapter.setPrimaryColor(refreshLayout, modelRefreshingColorId);
        }

        if ((dirtyFlags & 0xc2L) != 0) {
            ColorAdapter.setAccentColor(refreshLayout, modelIconTintColorId);
        }

        // The text color and the text both go to txtTitle but come from separate slots, 3 and 0,
        // so either one can change alone.
        if ((dirtyFlags & 0xc8L) != 0) {
            ResourceAdapter.setTextColorResource(txtTitle, modelBackgroundTintColorId);
        }

        if ((dirtyFlags & 0xc1L) != 0) {
            ResourceAdapter.setTextResource(txtTitle, modelTitleTextId);
        }
        // Slots 6 and 7 (bits 0x100 and 0x200) end the layout's refresh and load-more once
        // their requests answer.
        if ((dirtyFlags & 0x1c0L) != 0) {
            // Slots 6 and 7 are read only when the view model is a ListViewModel. Otherwise the
            // field is null, the slot is unregistered and the adapter receives null.
            ObservableField refreshingField = viewModel instanceof ListViewModel ? ((ListViewModel) viewModel).getRefreshing() : null;
            updateRegistration(6, refreshingField);
            ColorAdapter.setRefreshState(refreshLayout, refreshingField != null ? (Integer) refreshingField.get() : null);
        }
        // Mask 0x2c0 is bit 0x200 for slot 7 plus the two full-rebind bits. The 0xff guard above
        // does not cover 0x100 or 0x200, so these two blocks have to stand outside it to run on a
        // load-state change alone.
        if ((dirtyFlags & 0x2c0L) != 0) {
            ObservableField loadingMoreField = viewModel instanceof ListViewModel ? ((ListViewModel) viewModel).getLoadingMore() : null;
            updateRegistration(7, loadingMoreField);
            ColorAdapter.setLoadMoreState(refreshLayout, loadingMoreField != null ? (Integer) loadingMoreField.get() : null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x80, which every mask
            // in executeBindings includes.
            this.dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int setterId) {
        // localFieldId is the slot number given to updateRegistration. Only setterId 0, sent when
        // the whole value changes, marks a bit. Any other id returns false, so no rebind is
        // scheduled.
        switch (localFieldId) {
            case 0:
            {
                return onChangeTitleText((ObservableField) object, setterId);
            }
            case 1:
            {
                return onChangeIconTintColor((ObservableField) object, setterId);
            }
            case 2:
            {
                return onChangeIsEmpty((ObservableField) object, setterId);
            }
            case 3:
            {
                return onChangeBackgroundTintColor((ObservableField) object, setterId);
            }
            case 4:
            {
                return onChangeData((ObservableArrayList) object, setterId);
            }
            case 5:
            {
                return onChangeRefreshingColor((ObservableField) object, setterId);
            }
            case 6:
            case 7:
            {
                return onChangeLoadState(localFieldId, setterId);
            }
            default:
            {
                return false;
            }
        }
    }
    private boolean onChangeTitleText(ObservableField object, int setterId) {
        if (setterId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconTintColor(ObservableField object, int setterId) {
        if (setterId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsEmpty(ObservableField object, int setterId) {
        if (setterId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackgroundTintColor(ObservableField object, int setterId) {
        if (setterId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(ObservableArrayList object, int setterId) {
        if (setterId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshingColor(ObservableField object, int setterId) {
        if (setterId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /** The load-state slots 6 and 7 set bits 1 << (slot + 2). */
    private boolean onChangeLoadState(int localFieldId, int setterId) {
        if (setterId == 0) {
            synchronized (this) {
                // Slot 6 gives 1 << 8 = 0x100 and slot 7 gives 1 << 9 = 0x200, clear of bits 0x40
                // and 0x80.
                this.dirtyFlags |= 1L << (localFieldId + 2);
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CommentListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 is in every mask, so a new view model rereads and re-registers all eight
            // slots on the next pass.
            this.dirtyFlags |= 0x40L;
        }
        // 12 is the property id this binding uses for its view model, the same id that setVariable
        // accepts.
        notifyPropertyChanged(12);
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
