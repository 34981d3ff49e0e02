/*
 * Drives a list screen from a ListViewModel: a NestedScrollView bound to the empty state, a
 * SmartRefreshLayout, a RecyclerView and a title text. Each observable the model exposes sits in a
 * registration slot with its own dirty bit. onFieldChange sets that bit, and executeBindings
 * snapshots the flags, re-reads and re-registers only the flagged observables, and writes only the
 * views they feed. Bit 0x40 means a new model and 0x80 a full invalidate; both appear in every
 * mask, so either one refreshes everything. Slots 6 and 7 hold the model's refreshing and
 * loading-more observables, whose bits 0x100 and 0x200 drive setLoadStates.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brivavo.boarstar.BR;

import app.util3.CommentListViewModel;
import app.util3.ListViewModel;

/**
 * List screen binding driven by a ListViewModel. Each of six observable fields gets its own
 * dirty bit and registration slot, so executeBindings only touches views whose inputs changed.
 */
public class UserListBinding extends RefreshListBinding3 {

    /**
     * The slot-3 scroll container that the base does not expose; it is bound only to isEmpty.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView3;
    /**
     * Bits 0x1 to 0x20 follow observed slots 0 to 5, 0x40 marks the model, 0x80 marks
     * invalidateAll, and 0x100 and 0x200 mark slots 6 and 7.
     */
    public long dirtyFlags = -1;

    /** The list model this layout reads (titles, colors, items, empty state). */
    @Nullable
    public ListViewModel viewModel;

    public UserListBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Five slots and no id table: every view reaches the array by its binding tag, with the
        // root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    // Receives the views mapped once by the public constructor.
    private UserListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed fields. Slots 0 to 7 here are the same numbers used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 8
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Kept here because the base has no field for it.
        this.mboundView3 = ((androidx.core.widget.NestedScrollView) bindings[3]);
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is set alone, replacing any pending bits; every mask in executeBindings
                // contains it, so the next pass rebinds all views.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /** The base takes any list model; this layout reads a ListViewModel's fields, so another kind binds nothing. */
    @Override
    public void setViewModel(@Nullable CommentListViewModel viewModel) {
        // Records the model in the base's field first, whatever its type.
        this.mViewModel = viewModel;
        // Casting null to ListViewModel makes the call resolve to the ListViewModel overload
        // instead of this one. A model of another type therefore binds like null: executeBindings
        // reads no observables and passes null or 0 to the views.
        setViewModel(viewModel instanceof ListViewModel ? (ListViewModel) viewModel : (ListViewModel) null);
    }

    public void setViewModel(@Nullable ListViewModel viewModel) {
        // Only this field is set; the base's mViewModel is updated by the other overload alone.
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x40 is in every mask, so a new model makes the next pass re-read and re-register
            // all eight observables.
            dirtyFlags |= 0x40L;
        }
        // 12 is the variable id that setVariable matches.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are those passed to updateRegistration in executeBindings; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelAccentColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelIsEmpty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTitleColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelItems((androidx.databinding.ObservableArrayList) object, fieldId);
            case 5 :
                return onChangeViewModelBackgroundColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
            case 7 :
                // A load state changed: its bit is 1 << (slot + 2).
                synchronized(this) {
                    // Slot 6 sets 0x100 and slot 7 sets 0x200; unlike slots 0 to 5, any fieldId
                    // counts as a change here.
                    dirtyFlags |= 1L << (localFieldId + 2);
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleRes(androidx.databinding.ObservableField<java.lang.Integer> viewModelTitleRes, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; any other fieldId returns false and
        // leaves the flags as they were. The same rule holds for the five handlers below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccentColor(androidx.databinding.ObservableField<java.lang.Integer> viewModelAccentColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleColor(androidx.databinding.ObservableField<java.lang.Integer> viewModelTitleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableArrayList viewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundColor(androidx.databinding.ObservableField<java.lang.Integer> viewModelBackgroundColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step; bits set by a change during this pass
            // survive for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelTitleResGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelBackgroundColor = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTitleRes = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTitleColor = null;
        java.lang.Boolean viewModelIsEmptyGet = null;
        androidx.databinding.ObservableArrayList viewModelItems = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsEmpty = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelAccentColor = null;
        java.lang.Integer viewModelTitleColorGet = null;
        ListViewModel viewModel = this.viewModel;
        java.lang.Integer viewModelBackgroundColorGet = null;
        int viewModelTitleColorGet_1 = 0;
        java.lang.Integer viewModelTitleResGet_0 = null;
        int viewModelAccentColorGet_1 = 0;
        java.lang.Integer viewModelAccentColorGet_0 = null;
        int viewModelBackgroundColorGet_1 = 0;

        // 0xff covers slots 0 to 5 plus the model and invalidate bits; when only the slot 6 or 7
        // bits are set, the pass skips straight to the load-state block.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each block reads one observable when its own bit, 0x40 or 0x80 is set. Example: the
            // accent color changes and onFieldChange(1) sets 0x2. Since 0x2 & 0xc2 is nonzero but
            // 0x2 misses 0xc1, 0xc4, 0xc8, 0xd0 and 0xe0, only the accent block runs and only
            // setAccentColor is applied.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleRes
                        viewModelTitleRes = viewModel.getEmptyTextRes();
                    }
                    // Re-registering moves the listener in slot 0 to the current observable, and
                    // with a null model or field it drops the old one, so a replaced model stops
                    // triggering this binding.
                    updateRegistration(0, viewModelTitleRes);


                    // A null field skips the get, and safeUnbox below turns the null Integer into
                    // 0, so a missing model or value yields resource id 0 rather than a
                    // NullPointerException.
                    if (viewModelTitleRes != null) {
                        // read viewModel.titleRes.get()
                        viewModelTitleResGet_0 = viewModelTitleRes.get();
                    }


                    // read safeUnbox(viewModel.titleRes.get())
                    viewModelTitleResGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleResGet_0);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.accentColor
                        viewModelAccentColor = viewModel.getAccentColor();
                    }
                    updateRegistration(1, viewModelAccentColor);


                    if (viewModelAccentColor != null) {
                        // read viewModel.accentColor.get()
                        viewModelAccentColorGet_0 = viewModelAccentColor.get();
                    }


                    // read safeUnbox(viewModel.accentColor.get())
                    viewModelAccentColorGet_1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAccentColorGet_0);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmpty()
                        viewModelIsEmpty = viewModel.isEmpty();
                    }
                    updateRegistration(2, viewModelIsEmpty);


                    // isEmpty's value stays a possibly null Boolean and is passed unconverted to
                    // both visibility adapters.
                    if (viewModelIsEmpty != null) {
                        // read viewModel.isEmpty().get()
                        viewModelIsEmptyGet = viewModelIsEmpty.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleColor
                        viewModelTitleColor = viewModel.getEmptyTextColor();
                    }
                    updateRegistration(3, viewModelTitleColor);


                    if (viewModelTitleColor != null) {
                        // read viewModel.titleColor.get()
                        viewModelTitleColorGet = viewModelTitleColor.get();
                    }


                    // read safeUnbox(viewModel.titleColor.get())
                    viewModelTitleColorGet_1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleColorGet);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    // The list itself is observed, so adding or removing items sets 0x10 and
                    // reapplies the list to the RecyclerView.
                    updateRegistration(4, viewModelItems);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backgroundColor
                        viewModelBackgroundColor = viewModel.getPrimaryColor();
                    }
                    updateRegistration(5, viewModelBackgroundColor);


                    if (viewModelBackgroundColor != null) {
                        // read viewModel.backgroundColor.get()
                        viewModelBackgroundColorGet = viewModelBackgroundColor.get();
                    }


                    // read safeUnbox(viewModel.backgroundColor.get())
                    viewModelBackgroundColorGet_1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBackgroundColorGet);
            }
        }
        // The views are written only after all reads, each under the same mask as its read, so
        // every adapter gets the value from this pass.
        if ((dirtyFlags & 0xc4L) != 0) {

            VisibilityAdapter.setVisible(this.mboundView3, viewModelIsEmptyGet);
            // The same isEmpty value goes to both views: setVisible on the scroll view and setGone
            // on the refresh layout.
            VisibilityAdapter.setGone(this.refreshLayout, viewModelIsEmptyGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            ListAdapter.setItems(this.recyclerView, viewModelItems);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            ColorAdapter.setPrimaryColor(this.refreshLayout, viewModelBackgroundColorGet_1);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            ColorAdapter.setAccentColor(this.refreshLayout, viewModelAccentColorGet_1);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            ResourceAdapter.setTextColorResource(this.txtTitle, viewModelTitleColorGet_1);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            ResourceAdapter.setTextResource(this.txtTitle, viewModelTitleResGet);
        }
        // Slots 6 and 7 (bits 0x100 and 0x200) end the layout's refresh and load-more once their
        // requests answer.
        if ((dirtyFlags & 0x3c0L) != 0) {
            // Re-registers slots 6 and 7 on each such pass, so a new model's refreshing and
            // loading-more observables replace the old ones.
            updateRegistration(6, viewModel != null ? viewModel.getRefreshing() : null);
            updateRegistration(7, viewModel != null ? viewModel.getLoadingMore() : null);
            // The two flags say which state changed: the first is true for 0x100 or a model or
            // full change, and the second for 0x200 or the same. Example: if only slot 7 fires,
            // the flags are 0x200, so setLoadStates is called with false, true.
            ColorAdapter.setLoadStates(this.refreshLayout, viewModel, (dirtyFlags & 0x1c0L) != 0, (dirtyFlags & 0x2c0L) != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A ListViewModel goes straight to the typed setter, leaving the base's mViewModel as it
        // was. Null and other objects go through the CommentListViewModel overload, and an object
        // of neither type fails that cast with ClassCastException.
        if (12 == variableId) {
            if (variable instanceof ListViewModel) {
                setViewModel((ListViewModel) variable);
            } else {
                setViewModel((CommentListViewModel) variable);
            }
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
