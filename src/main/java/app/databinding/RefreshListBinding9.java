/*
 * Binds a list view model to a SmartRefreshLayout, its RecyclerView, an empty-state scroll view
 * and an empty-state text. Each observable the model exposes has a listener slot, and a change in
 * a slot sets one bit in mDirtyFlags: slots 0 to 5 set bits 0 to 5, slots 6 and 7 set bits 8 and
 * 9, a new view model sets bit 6, and invalidateAll sets bit 7. executeBindings snapshots and
 * clears the flags. It then re-reads and re-registers only the observables whose own bit, bit 6 or
 * bit 7 is set, and calls only the adapters those bits affect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;

import app.util3.CommentListViewModel;
import app.util3.ListViewModel;

/**
 * Binds a ListViewModel to a refreshable list with an empty-state view. It watches six
 * observable fields of the model.
 */
public class RefreshListBinding9 extends RefreshListBinding8 {

    /**
     * btn_login has no binding tag, so it is found by id and placed in slot 5 of the 6-slot
     * bindings array; the other views come from their tags.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending before its first pass.
     */
    public long mDirtyFlags = -1L;
    public final androidx.core.widget.NestedScrollView scrollView;

    static {
        sViewIdMap.put(R.id.btn_login, 5);
    }

    public RefreshListBinding9(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIdMap));
    }

    private RefreshListBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 8 gives one listener slot per observed field, ids 0 to 7, matching
        // onFieldChange.
        super(bindingComponent, root, 8, (com.google.android.material.button.MaterialButton) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[2], (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1], (com.google.android.material.textview.MaterialTextView) bindings[4]);
        // Slot 0 holds the root layout and slot 3 the NestedScrollView that executeBindings
        // toggles with isEmpty. Each tagged view has its tag cleared once it is stored.
        androidx.constraintlayout.widget.ConstraintLayout constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[3];
        this.scrollView.setTag(null);
        this.recyclerList.setTag(null);
        this.refreshLayout.setTag(null);
        this.txtEmpty.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 7 alone means invalidate everything. Every mask in executeBindings includes
            // 0x80, so each value is re-read and re-applied.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot id matches the index given to updateRegistration in executeBindings, so slot n
        // reports changes of the observable registered as n.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDrawableEmpty((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelDrawableLoad((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelIsEmpty((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelLoading((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelData((ObservableArrayList) object, fieldId);
            case 5:
                return onChangeViewModelColor((ObservableField) object, fieldId);
            case 6:
            case 7:
                return onChangeLoadState(localFieldId, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDrawableEmpty(ObservableField viewModelDrawableEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Only fieldId 0 dirties the binding; bit 0 follows the empty-icon field
                // registered in slot 0.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDrawableLoad(ObservableField viewModelDrawableLoad, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 follows slot 1, the field returned by getPrimaryColor.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsEmpty(ObservableField viewModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 follows slot 2, the isEmpty field.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableField viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 3 follows slot 3, the field returned by getEmptyTextRes.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelData(ObservableArrayList viewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 4 follows slot 4, the item list, so a list change re-applies the items to
                // the RecyclerView.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelColor(ObservableField viewModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /** The load-state slots 6 and 7 set bits 1 << (slot + 2). */
    private boolean onChangeLoadState(int localFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // For slot 6 this gives 1L << 8 = 0x100, and for slot 7 it gives 1L << 9 = 0x200,
                // leaving bits 6 and 7 to the view model and invalidate-all.
                mDirtyFlags |= 1L << (localFieldId + 2);
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CommentListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 6 marks a new view model. Every mask below includes it, so all observables are
            // re-read from the new model and their slots re-registered.
            mDirtyFlags |= 0x40L;
        }
        // Id 12 is the variable id that setVariable also maps to this setter.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Because copying and clearing happen under the lock, a change arriving mid-pass sets
            // fresh bits and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CommentListViewModel pageList = this.viewModel;
        int drawableEmpty;
        Boolean isEmpty;
        int loading;
        ObservableArrayList pageListData;
        int color;
        int drawableLoad;
        // Mask 0xff covers bits 0 to 7. A change only in slot 6 or 7 skips this block and leaves
        // every value at its default, and the apply steps below never read those defaults because
        // their masks exclude bits 8 and 9.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField drawableEmptyField;
                if (pageList != null) {
                    drawableEmptyField = pageList.getEmptyIconRes();
                } else {
                    drawableEmptyField = null;
                }
                // updateRegistration moves slot 0's listener to the current field, or removes it
                // when the model is null.
                updateRegistration(0, drawableEmptyField);
                // safeUnbox turns a missing model, field or value into 0.
                drawableEmpty = ViewDataBinding.safeUnbox(drawableEmptyField != null ? (Integer) drawableEmptyField.get() : null);
            } else {
                drawableEmpty = 0;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField drawableLoadField;
                if (pageList != null) {
                    drawableLoadField = pageList.getPrimaryColor();
                } else {
                    drawableLoadField = null;
                }
                updateRegistration(1, drawableLoadField);
                drawableLoad = ViewDataBinding.safeUnbox(drawableLoadField != null ? (Integer) drawableLoadField.get() : null);
            } else {
                drawableLoad = 0;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField isEmptyField;
                if (pageList != null) {
                    isEmptyField = pageList.isEmpty();
                } else {
                    isEmptyField = null;
                }
                updateRegistration(2, isEmptyField);
                if (isEmptyField != null) {
                    // isEmpty stays a nullable Boolean rather than being unboxed, so null reaches
                    // the visibility adapters unchanged.
                    isEmpty = (Boolean) isEmptyField.get();
                } else {
                    isEmpty = null;
                }
            } else {
                isEmpty = null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField loadingField;
                if (pageList != null) {
                    loadingField = pageList.getEmptyTextRes();
                } else {
                    loadingField = null;
                }
                updateRegistration(3, loadingField);
                loading = ViewDataBinding.safeUnbox(loadingField != null ? (Integer) loadingField.get() : null);
            } else {
                loading = 0;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (pageList != null) {
                    // The item list is registered directly rather than through an ObservableField,
                    // so slot 4 fires on changes to the list contents.
                    pageListData = pageList.getItems();
                } else {
                    pageListData = null;
                }
                updateRegistration(4, pageListData);
            } else {
                pageListData = null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField colorField;
                if (pageList != null) {
                    colorField = pageList.getAccentColor();
                } else {
                    colorField = null;
                }
                updateRegistration(5, colorField);
                color = ViewDataBinding.safeUnbox(colorField != null ? (Integer) colorField.get() : null);
            } else {
                color = 0;
            }
        } else {
            drawableLoad = 0;
            drawableEmpty = 0;
            loading = 0;
            pageListData = null;
            color = 0;
            isEmpty = null;
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // One isEmpty value both shows scrollView and sets refreshLayout gone, so the two
            // views switch together.
            VisibilityAdapter.setVisible(scrollView, isEmpty);
            VisibilityAdapter.setGone(refreshLayout, isEmpty);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Runs only when the list, the model or invalidate-all changed, and a null list is
            // passed on as null.
            ListAdapter.setItems(recyclerList, pageListData);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ColorAdapter.setAccentColor(refreshLayout, color);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ColorAdapter.setPrimaryColor(refreshLayout, drawableLoad);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The value from getEmptyTextRes becomes the empty text resource and the empty-icon
            // value becomes its drawable; both are 0 when absent.
            ResourceAdapter.setTextResource(txtEmpty,
                    loading);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ResourceAdapter.setDrawable(txtEmpty,
                    drawableEmpty);
        }
        // Slots 6 and 7 (bits 0x100 and 0x200) end the layout's refresh and load-more once
        // their requests answer.
        if ((dirtyFlags & 0x1c0L) != 0) {
            // Only a model that is a ListViewModel supplies the refreshing field. For any other
            // model, or for null, slot 6 is unregistered and null is passed on.
            ObservableField refreshingField = pageList instanceof ListViewModel ? ((ListViewModel) pageList).getRefreshing() : null;
            updateRegistration(6, refreshingField);
            // The Integer is passed without unboxing, so null reaches setRefreshState unchanged.
            ColorAdapter.setRefreshState(refreshLayout, refreshingField != null ? (Integer) refreshingField.get() : null);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            // Slot 7 and the load-more state follow the same rule.
            ObservableField loadingMoreField = pageList instanceof ListViewModel ? ((ListViewModel) pageList).getLoadingMore() : null;
            updateRegistration(7, loadingMoreField);
            ColorAdapter.setLoadMoreState(refreshLayout, loadingMoreField != null ? (Integer) loadingMoreField.get() : null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 12 is accepted, and the value must be a CommentListViewModel or the cast throws
        // ClassCastException.
        if (12 == variableId) {
            setViewModel((CommentListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
