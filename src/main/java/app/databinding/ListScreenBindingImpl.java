/*
 * Binds a list screen's refresh layout and RecyclerView to a list view model. Five observable
 * slots feed onFieldChange: 0 is the accent-colour field, 1 the primary-colour field, 2 the item
 * list, and 3 and 4 the refreshing and loading-more fields. Each slot sets its own bit in
 * mDirtyFlags, with 0x8 for a new view model and 0x10 for a full rebind. executeBindings re-reads
 * only the fields whose bit, the view-model bit or the full-rebind bit is set. It then
 * re-registers each slot to the current field and pushes the values to the colour, list and
 * load-state adapters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;

import home.ArticleListViewModel;
import app.util3.ListViewModel;

public class ListScreenBindingImpl extends RefreshListBinding  {

    /**
     * Views found by id rather than by tag: the app bar goes to binding index 3 and the toolbar to
     * index 4, matching the casts passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    public ListScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five binding slots: 0 is the root CoordinatorLayout, 1 the refresh layout, 2 the
        // RecyclerView, and 3 and 4 the id-mapped app bar and toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable local fields, matching the ids handled in onFieldChange.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            );
        androidx.coordinatorlayout.widget.CoordinatorLayout _root = ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]);
        _root.setTag(null);
        // Only the views located by tag have their tags cleared; the id-mapped app bar and toolbar
        // are not touched.
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 16 is 0x10, the full-rebind bit, which every mask in executeBindings includes,
                // so every adapter runs on the next pass.
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * Returns {@code true} if any {@link ViewDataBinding} has been invalidated
     * or {@code false} if all bindings validated.
     *
     * @return True if the UI has been invalidated due to a data change.
     */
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
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true asks for a rebind,
        // and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecondaryColorObservableFieldInteger((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPrimaryColorObservableFieldInteger((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelItems((androidx.databinding.ObservableArrayList) object, fieldId);
            case 3 :
            case 4 :
                return onChangeLoadState(localFieldId, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryColorObservableFieldInteger(androidx.databinding.ObservableField<java.lang.Integer> viewModelSecondaryColorObservableFieldInteger, int fieldId) {
        // Field id 0 is the id an ObservableField reports when its value is set; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryColorObservableFieldInteger(androidx.databinding.ObservableField<java.lang.Integer> viewModelPrimaryColorObservableFieldInteger, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableArrayList viewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /** The load-state slots 3 and 4 set bits 1 << (slot + 2). */
    private boolean onChangeLoadState(int localFieldId, int fieldId) {
        // Example: slot 3 marks 1 << 5 = 0x20 and slot 4 marks 1 << 6 = 0x40. Both bits lie above
        // the 0x1f block, so executeBindings tests them on their own.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << (localFieldId + 2);
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ArticleListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Every mask in executeBindings includes 0x8, so a new view model forces every field
            // to be re-read from it.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 12, the one setVariable accepts, has
        // changed.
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
        ListViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSecondaryColor = null;
        androidx.databinding.ObservableArrayList viewModelItems = null;
        int viewModelSecondaryColorInt0 = 0;
        int viewModelPrimaryColorInt0 = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPrimaryColor = null;
        java.lang.Integer viewModelSecondaryColorInteger = null;
        java.lang.Integer viewModelPrimaryColorInteger = null;

        // Worked case: a change to the primary-colour field sets only 0x2. Since 0x2 & 0x1f is
        // non-zero and only the 0x1a branch matches, only getPrimaryColor is read and only
        // setPrimaryColor runs below.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 combines the full-rebind bit 0x10, the view-model bit 0x8 and the accent
                // field bit 0x1.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.secondaryColor
                            viewModelSecondaryColor = viewModel.getAccentColor();
                        }
                        // Moves slot 0's listener to the current field, or drops it when the view
                        // model or field is null, so later set() calls reach onFieldChange as slot
                        // 0.
                        updateRegistration(0, viewModelSecondaryColor);


                        if (viewModelSecondaryColor != null) {
                            // read viewModel.secondaryColor.get()
                            viewModelSecondaryColorInteger = viewModelSecondaryColor.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.secondaryColor.get())
                        viewModelSecondaryColorInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondaryColorInteger);
                }
                // 0x1a combines 0x10, 0x8 and the primary field bit 0x2; a null field or value
                // unboxes to 0.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.primaryColor
                            viewModelPrimaryColor = viewModel.getPrimaryColor();
                        }
                        updateRegistration(1, viewModelPrimaryColor);


                        if (viewModelPrimaryColor != null) {
                            // read viewModel.primaryColor.get()
                            viewModelPrimaryColorInteger = viewModelPrimaryColor.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.primaryColor.get())
                        viewModelPrimaryColorInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPrimaryColorInteger);
                }
                // 0x1c adds the items bit 0x4; re-registering the list as slot 2 lets its changes
                // reach onChangeViewModelItems.
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.items
                            viewModelItems = viewModel.getItems();
                        }
                        updateRegistration(2, viewModelItems);
                }
        }
        // Each adapter call uses the same mask that chose its value; a null view model passes a
        // null list.
        if ((dirtyFlags & 0x1cL) != 0) {

            ListAdapter.setItems(this.recyclerView, viewModelItems);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ColorAdapter.setPrimaryColor(this.refreshLayout, viewModelPrimaryColorInt0);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ColorAdapter.setAccentColor(this.refreshLayout, viewModelSecondaryColorInt0);
        }
        // Slots 3 and 4 (bits 0x20 and 0x40) end the layout's refresh and load-more once
        // their requests answer.
        if ((dirtyFlags & 0x38L) != 0) {
            // The field is fetched here rather than in the block above because bit 0x20 lies
            // outside 0x1f; 0x38 is that bit plus the full-rebind and view-model bits.
            ObservableField refreshingField = viewModel != null ? viewModel.getRefreshing() : null;
            updateRegistration(3, refreshingField);
            // With no view model or field, null is passed as the state.
            ColorAdapter.setRefreshState(this.refreshLayout, refreshingField != null ? (Integer) refreshingField.get() : null);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // 0x58 is bit 0x40 plus the full-rebind and view-model bits, so this runs
            // independently of the refresh block.
            ObservableField loadingMoreField = viewModel != null ? viewModel.getLoadingMore() : null;
            updateRegistration(4, loadingMoreField);
            ColorAdapter.setLoadMoreState(this.refreshLayout, loadingMoreField != null ? (Integer) loadingMoreField.get() : null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 12 is accepted; other ids return false.
        if (12 == variableId) {
            setViewModel((ArticleListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
