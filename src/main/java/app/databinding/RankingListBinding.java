/*
 * Binds a ListViewModel to a ranking page with a title text, a radio group of two radio buttons, a
 * RecyclerView and a SmartRefreshLayout. Eight observable slots feed it. Six are display values:
 * title resource and colour, primary and accent colour, a checked flag and the item list. Two are
 * load states passed to the refresh layout. setViewModel sets 0x40, invalidateAll resets the flags
 * to 0x80 and onFieldChange sets one bit per slot. executeBindings re-reads only the observables
 * whose masks hit before calling the adapters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.ListViewModel;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RankingListBinding extends RadioViewBinding {

    /**
     * Views referenced by id only, at bindings slots 4 to 6: the radio group and its two buttons.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.radio, 4);
        sViewsWithIds.put(R.id.btn_hottest, 5);
        sViewsWithIds.put(R.id.btn_latest, 6);
    }
    
    public final MaterialTextView tvTitle;
    /**
     * Bits 0x1 to 0x20 are slots 0 to 5, 0x40 a new view model, 0x80 a full rebind, 0x100 and
     * 0x200 slots 6 and 7; -1L holds until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    
    public RankingListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private RankingListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The count 8 must match the observable slots 0 to 7 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, view, 8
            , (MaterialRadioButton) bindings[5]
            , (MaterialRadioButton) bindings[6]
            , (RadioGroup) bindings[4]
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.tvTitle = (MaterialTextView) bindings[3];
        this.tvTitle.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(ListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 appears in every mask, including 0x1c0 and 0x2c0, so a new view model
            // re-registers all eight slots.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Executes pending databinding ops.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock so a bit set by a callback during this pass survives to
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int titleRes = 0;
        int backgroundColor = 0;
        int textColor = 0;
        int titleColorRes = 0;
        ObservableField<Integer> viewModelTitleRes = null;
        ObservableField<Integer> viewModelBackgroundColor = null;
        ObservableField<Boolean> viewModelChecked = null;
        ObservableField<Integer> viewModelTitleColorRes = null;
        ObservableField<Integer> viewModelTextColor = null;
        Boolean checkedGet = null;
        ObservableArrayList items = null;
        ListViewModel viewModel = this.viewModel;

        // 0xff covers the six display slots and the two variable bits; the load-state bits 0x100
        // and 0x200 are tested separately below.
        if ((dirtyFlags & 0xffL) != 0) {
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.titleRes
                            viewModelTitleRes = viewModel.getEmptyTextRes();
                        }
                        // updateRegistration points slot 0 at the current field, so its later
                        // changes arrive in onFieldChange with local id 0; a null field removes
                        // the listener.
                        updateRegistration(0, viewModelTitleRes);

                        // read titleRes.get()
                        titleRes = ViewDataBinding.safeUnbox(viewModelTitleRes != null ? viewModelTitleRes.get() : null);
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.backgroundColor
                            viewModelBackgroundColor = viewModel.getPrimaryColor();
                        }
                        updateRegistration(1, viewModelBackgroundColor);

                        // read backgroundColor.get()
                        backgroundColor = ViewDataBinding.safeUnbox(viewModelBackgroundColor != null ? viewModelBackgroundColor.get() : null);
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.checked
                            viewModelChecked = viewModel.checked;
                        }
                        updateRegistration(2, viewModelChecked);

                        // With no view model or field, checkedGet stays null and that null reaches
                        // both VisibilityAdapter calls.
                        if (viewModelChecked != null) {
                            // read checked.get()
                            checkedGet = viewModelChecked.get();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.titleColorRes
                            viewModelTitleColorRes = viewModel.getEmptyTextColor();
                        }
                        updateRegistration(3, viewModelTitleColorRes);

                        // read titleColorRes.get()
                        titleColorRes = ViewDataBinding.safeUnbox(viewModelTitleColorRes != null ? viewModelTitleColorRes.get() : null);
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.items
                            items = viewModel.getItems();
                        }
                        // Registering the list makes any ObservableArrayList change set 0x10,
                        // which reruns only ListAdapter.setItems.
                        updateRegistration(4, items);
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.textColor
                            viewModelTextColor = viewModel.getAccentColor();
                        }
                        updateRegistration(5, viewModelTextColor);

                        // read textColor.get()
                        textColor = ViewDataBinding.safeUnbox(viewModelTextColor != null ? viewModelTextColor.get() : null);
                }
        }
        // The title takes its colour, text and visibility from slots 3, 0 and 2.
        if ((dirtyFlags & 0xc8L) != 0) {
            ResourceAdapter.setTextColorResource(this.tvTitle, titleColorRes);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ResourceAdapter.setTextResource(this.tvTitle, titleRes);
        }
        // The same flag controls whether the title is shown and whether the refresh layout is
        // enabled.
        if ((dirtyFlags & 0xc4L) != 0) {
            VisibilityAdapter.setVisible(this.tvTitle, checkedGet);
            VisibilityAdapter.setEnabled(this.refreshLayout, checkedGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ListAdapter.setItems(this.recyclerView, items);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ColorAdapter.setAccentColor(this.refreshLayout, textColor);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ColorAdapter.setPrimaryColor(this.refreshLayout, backgroundColor);
        }
        // Slots 6 and 7 (bits 0x100 and 0x200) end the layout's refresh and load-more once
        // their requests answer.
        if ((dirtyFlags & 0x1c0L) != 0) {
            // The raw ObservableField is cast to Integer on read; a null view model or field
            // passes null to setRefreshState.
            ObservableField refreshingField = viewModel != null ? viewModel.getRefreshing() : null;
            updateRegistration(6, refreshingField);
            ColorAdapter.setRefreshState(this.refreshLayout, refreshingField != null ? (Integer) refreshingField.get() : null);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            ObservableField loadingMoreField = viewModel != null ? viewModel.getLoadingMore() : null;
            updateRegistration(7, loadingMoreField);
            // Load-more works the same way under slot 7 and bit 0x200; e.g. a change to that field
            // alone gives flags 0x200, which misses 0xff and every display mask and hits only
            // 0x2c0.
            ColorAdapter.setLoadMoreState(this.refreshLayout, loadingMoreField != null ? (Integer) loadingMoreField.get() : null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask, so a full rebind re-reads and re-registers all eight slots.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 5 each have their own handler; slots 6 and 7 share onChangeLoadState, which
        // derives the bit from the slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleRes((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelBackgroundColor((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelChecked((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTitleColorRes((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelItems((ObservableArrayList<? extends Object>) object, fieldId);
            case 5 :
                return onChangeViewModelTextColor((ObservableField<Integer>) object, fieldId);
            case 6 :
            case 7 :
                return onChangeLoadState(localFieldId, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeViewModelTitleRes(ObservableField<Integer> ViewModelTitleRes, int fieldId) {
        // Returning true makes ViewDataBinding request a rebind; any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds mask 0xc2, which re-reads the primary colour.
     */
    private boolean onChangeViewModelBackgroundColor(ObservableField<Integer> ViewModelBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds mask 0xc4, updating title visibility and whether the refresh layout is
     * enabled.
     */
    private boolean onChangeViewModelChecked(ObservableField<Boolean> ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds mask 0xc8, reapplying the title's colour resource.
     */
    private boolean onChangeViewModelTitleColorRes(ObservableField<Integer> ViewModelTitleColorRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds only mask 0xd0, so a list change reruns just the RecyclerView update.
     */
    private boolean onChangeViewModelItems(ObservableArrayList<? extends Object> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds mask 0xe0, reapplying the accent colour to the refresh layout.
     */
    private boolean onChangeViewModelTextColor(ObservableField<Integer> ViewModelTextColor, int fieldId) {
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
                // Slot 6 gives 1L << 8 = 0x100 and slot 7 gives 1L << 9 = 0x200, the bits tested
                // by masks 0x1c0 and 0x2c0.
                mDirtyFlags |= 1L << (localFieldId + 2);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 12 is the only variable id accepted; any other returns false.
        if (12 == variableId) {
            setViewModel((ListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
