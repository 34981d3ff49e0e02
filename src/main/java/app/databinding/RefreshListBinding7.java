/*
 * Binds a refreshable list to a CommentListViewModel. setAdapter stores the model and sets bit 64.
 * executeBindings registers each of the model's observable fields in its own slot and pushes their
 * values to the refresh layout, the recycler, the empty text and the scroll view. onFieldChange
 * turns a field change back into that slot's dirty bit. Slots 0 to 5 use bit 1 << n, bit 64 is the
 * model and bit 128 is invalidateAll, and every section's mask includes 64 and 128, so a new model
 * or a full invalidate refreshes every view.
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

public class RefreshListBinding7 extends RefreshLayoutBinding {

    /**
     * Slot 3 is kept here because the superclass takes only the list, the refresh layout and the
     * empty text, and it is shown while the list is empty.
     */
    public final androidx.core.widget.NestedScrollView mScrollView;
    public long mDirtyFlags = -1L;

    /* Constructor */

    public RefreshListBinding7(DataBindingComponent bindingComponent, View root) {
        // No id table is used, so all five slots are the root and the views the layout binds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private RefreshListBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 8 must match the eight updateRegistration slots used below.
        super(bindingComponent, root, 8,  (RecyclerView) bindings[2], (SmartRefreshLayout) bindings[1], (MaterialTextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The scroll view gets the same empty flag as the refresh layout in executeBindings.
        this.mScrollView = (NestedScrollView) bindings[3];
        this.mScrollView.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.emptyText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /* Type-safe extra data setters */

    @Override
    public void setAdapter(CommentListViewModel dataModel) {
        this.adapter = dataModel;
        synchronized (this) {
            // Every section's mask includes bit 64, so a new model makes each field be read and
            // registered again against that model.
            this.mDirtyFlags |= 64L;
        }
        // 12 is the same variable id that setVariable accepts.
        notifyPropertyChanged(12);
        requestRebind();
    }

    /* DataBinding methods */

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so field changes during this pass
            // set bits again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CommentListViewModel dataModel = this.adapter;
        Boolean empty = null;
        ObservableField<Boolean> emptyField = null;

        ObservableField<Integer> emptyText = null;
        int emptyTextInt = 0;
        ObservableField<Integer> headerColor = null;
        int headerColorInt = 0;
        ObservableField<Integer> replyText = null;
        int replyTextInt = 0;
        ObservableField<Integer> headerBackground = null;
        int headerBackgroundInt = 0;
        ObservableArrayList items = null;

        // 255 is the eight low bits: slots 0 to 5, the model and invalidateAll. The load-state
        // bits 256 and 512 are handled after this block.
        if ((dirtyFlags & 255L) != 0) {

            // 193 is 128 + 64 + 1, so this runs on a full invalidate, a new model or a change in
            // slot 0.
            if ((dirtyFlags & 193L) != 0) {

                if (dataModel != null) {
                    emptyText = dataModel.getEmptyTextRes();
                }
                // Passing null, which happens with a null model, drops the listener that was on
                // slot 0.
                updateRegistration(0, emptyText);


                if (emptyText != null) {
                    // safeUnbox turns a null Integer into 0, so an unset field passes resource id
                    // 0.
                    emptyTextInt = ViewDataBinding.safeUnbox(emptyText.get());
                }
            }

            // 194 is 128 + 64 + 2, which covers the accent colour in slot 1.
            if ((dirtyFlags & 194L) != 0) {

                if (dataModel != null) {
                    headerColor = dataModel.getAccentColor();
                }
                updateRegistration(1, headerColor);


                if (headerColor != null) {
                    headerColorInt = ViewDataBinding.safeUnbox(headerColor.get());
                }
            }

            if ((dirtyFlags & 196L) != 0) {

                if (dataModel != null) {
                    emptyField = dataModel.isEmpty();
                }
                updateRegistration(2, emptyField);

                if (emptyField != null) {
                    // empty stays a Boolean and can be null, and it reaches the visibility
                    // adapters unchanged.
                    empty = emptyField.get();
                }
            }

            if ((dirtyFlags & 200L) != 0) {

                if (dataModel != null) {
                    replyText = dataModel.getEmptyTextColor();
                }
                updateRegistration(3, replyText);


                if (replyText != null) {
                    replyTextInt = ViewDataBinding.safeUnbox(replyText.get());
                }
            }

            if ((dirtyFlags & 208L) != 0) {

                if (dataModel != null) {
                    items = dataModel.getItems();
                }
                // Once registered, any change to the list's contents sets bit 16 through
                // onChangeItems, not only the arrival of a new list.
                updateRegistration(4, items);
            }

            // 224 is 128 + 64 + 32, which covers the primary colour in slot 5.
            if ((dirtyFlags & 224L) != 0) {

                if (dataModel != null) {
                    headerBackground = dataModel.getPrimaryColor();
                }
                updateRegistration(5, headerBackground);


                if (headerBackground != null) {
                    headerBackgroundInt = ViewDataBinding.safeUnbox(headerBackground.get());
                }
            }
        }

        if ((dirtyFlags & 196L) != 0) {
            // The same flag goes to setVisible for the scroll view and to setHidden for the
            // refresh layout, so both follow one empty state.
            VisibilityAdapter.setVisible(this.mScrollView, empty);
            VisibilityAdapter.setHidden(this.refreshLayout, empty);
        }

        if ((dirtyFlags & 208L) != 0) {
            ListAdapter.setItems(this.recyclerView, items);
        }
        if ((dirtyFlags & 224L) != 0) {
            ColorAdapter.setPrimaryColor(this.refreshLayout, headerBackgroundInt);
        }
        if ((dirtyFlags & 194L) != 0) {
            ColorAdapter.setAccentColor(this.refreshLayout, headerColorInt);
        }

        // replyText is the colour of emptyText, emptyText its string.
        if ((dirtyFlags & 200L) != 0) {
            ResourceAdapter.setTextColorResource(this.emptyText, replyTextInt);
        }
        if ((dirtyFlags & 193L) != 0) {
            ResourceAdapter.setTextResource(this.emptyText, emptyTextInt);
        }
        // Slots 6 and 7 (bits 256 and 512) end the layout's refresh and load-more once
        // their requests answer.
        if ((dirtyFlags & 448L) != 0) {
            // A null model, or one that is not a ListViewModel, registers null in slot 6 and
            // passes a null state.
            ObservableField refreshingField = dataModel instanceof ListViewModel ? ((ListViewModel) dataModel).getRefreshing() : null;
            updateRegistration(6, refreshingField);
            ColorAdapter.setRefreshState(this.refreshLayout, refreshingField != null ? (Integer) refreshingField.get() : null);
        }
        if ((dirtyFlags & 704L) != 0) {
            ObservableField loadingMoreField = dataModel instanceof ListViewModel ? ((ListViewModel) dataModel).getLoadingMore() : null;
            updateRegistration(7, loadingMoreField);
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
            // 128 alone marks a full rebind, and every section's mask includes it.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object data, int fieldId) {
        // index is the slot given to updateRegistration, and returning true makes the library
        // schedule a rebind.
        switch (index) {
            case 0 :
                return onChangeEmptyText((ObservableField<Integer>) data, fieldId);
            case 1 :
                return onChangeHeaderColor((ObservableField<Integer>) data, fieldId);
            case 2 :
                return onChangeEmpty((ObservableField<Boolean>) data, fieldId);
            case 3 :
                return onChangeReplyText((ObservableField<Integer>) data, fieldId);
            case 4 :
                return onChangeItems((ObservableArrayList) data, fieldId);
            case 5 :
                return onChangeHeaderBackground((ObservableField<Integer>) data, fieldId);
            case 6 :
            case 7 :
                // Both load-state slots share one handler that works out the bit from the slot
                // number.
                return onChangeLoadState(index, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyText(ObservableField<Integer> emptyText, int fieldId) {
        // Only fieldId 0 marks the slot dirty, and other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderColor(ObservableField<Integer> headerColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(ObservableField<Boolean> empty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReplyText(ObservableField<Integer> replyText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(ObservableArrayList items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderBackground(ObservableField<Integer> headerBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /** The load-state slots 6 and 7 set bits 1 << (slot + 2). */
    private boolean onChangeLoadState(int index, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // For slot 6 this is 1 << 8 = 256, and for slot 7 it is 1 << 9 = 512, which match
                // the 448 and 704 masks.
                mDirtyFlags |= 1L << (index + 2);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false.
        if (12 == variableId) {
            setAdapter((CommentListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
