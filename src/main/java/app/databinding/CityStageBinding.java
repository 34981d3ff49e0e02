/*
 * Binds a CommentListViewModel to a refreshable list page. Six observables of the model drive an
 * empty view, a RecyclerView, a SmartRefreshLayout and a text view: empty-text resource and
 * colour, primary and accent colour, an empty flag and the item list. setItem and invalidateAll
 * mark dirty bits and request a rebind. Each observable is registered in its own slot, and
 * onFieldChange turns a change in slot n into dirty bit 1 << n. executeBindings then reads only
 * the observables whose masks hit and calls the matching adapters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.CommentListViewModel;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds a list page to a ListViewModel, and the list shown comes from the item's comments.
 * Dirty bits: 0x1 titleRes, 0x2 backgroundColor, 0x4 isEmpty, 0x8 titleColorRes, 0x10 comments,
 * 0x20 textColor, 0x40 a new item, 0x80 a full rebind.
 */
public class CityStageBinding extends ListItemBinding {

    /**
     * Maps view ids that carry no binding expression to their index in the bindings array built by
     * mapBindings, here slots 5 and 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txtCity, 5);
        sViewsWithIds.put(R.id.txtStageType, 6);
    }

    public final NestedScrollView emptyView;
    /**
     * Starts at -1L, all bits set, until invalidateAll in the constructor narrows it to 0x80.
     */
    public long mDirtyFlags = -1L;

    public CityStageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private CityStageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 6 passed here is the number of observable slots, 0 to 5, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, view, 6
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[4]
            ,(MaterialTextView)bindings[6]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.emptyView = (NestedScrollView) bindings[3];
        this.emptyView.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.secondText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setItem(CommentListViewModel item) {
        this.item = item;
        synchronized (this) {
            // 0x40 is part of every read mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0), so a new item
            // re-reads all six observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int titleRes = 0;
        int backgroundColor = 0;
        int textColor = 0;
        int titleColorRes = 0;
        ObservableField<Integer> itemTitleRes = null;
        ObservableField<Integer> itemBackgroundColor = null;
        ObservableField<Boolean> itemEmpty = null;
        ObservableField<Integer> itemTitleColorRes = null;
        ObservableField<Integer> itemTextColor = null;
        Boolean checkedGet = null;
        ObservableArrayList items = null;
        CommentListViewModel item = this.item;

        // 0xff is the union of every bit; each inner mask combines one observable bit with 0x40
        // and 0x80, e.g. 0xc4 = 0x80 | 0x40 | 0x4 for the empty flag.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                if (item != null) {
                    // read item.titleRes
                    itemTitleRes = item.getEmptyTextRes();
                }
                // updateRegistration moves slot 0 onto the current observable, or drops the
                // listener when it is null, so later changes to that field reach onFieldChange
                // with local id 0.
                updateRegistration(0, itemTitleRes);

                // read titleRes.get()
                titleRes = ViewDataBinding.safeUnbox(itemTitleRes != null ? itemTitleRes.get() : null);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (item != null) {
                    // read item.backgroundColor
                    itemBackgroundColor = item.getPrimaryColor();
                }
                updateRegistration(1, itemBackgroundColor);

                // read backgroundColor.get()
                backgroundColor = ViewDataBinding.safeUnbox(itemBackgroundColor != null ? itemBackgroundColor.get() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (item != null) {
                    // read item.isEmpty
                    itemEmpty = item.isEmpty();
                }
                updateRegistration(2, itemEmpty);

                // checkedGet stays null when the item or its field is missing, and that null
                // reaches both VisibilityAdapter calls.
                if (itemEmpty != null) {
                    // read isEmpty.get()
                    checkedGet = itemEmpty.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (item != null) {
                    // read item.titleColorRes
                    itemTitleColorRes = item.getEmptyTextColor();
                }
                updateRegistration(3, itemTitleColorRes);

                // read titleColorRes.get()
                titleColorRes = ViewDataBinding.safeUnbox(itemTitleColorRes != null ? itemTitleColorRes.get() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (item != null) {
                    // read item.comments
                    items = item.getItems();
                }
                // The list itself is registered, so a change to the ObservableArrayList sets bit
                // 0x10 through onChangeItemItems and re-pushes it to the RecyclerView.
                updateRegistration(4, items);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (item != null) {
                    // read item.textColor
                    itemTextColor = item.getAccentColor();
                }
                updateRegistration(5, itemTextColor);

                // read textColor.get()
                textColor = ViewDataBinding.safeUnbox(itemTextColor != null ? itemTextColor.get() : null);
            }
        }
        // The one empty flag feeds both the empty view's visibility and whether the refresh layout
        // is enabled.
        if ((dirtyFlags & 0xc4L) != 0) {
            VisibilityAdapter.setVisible(this.emptyView, checkedGet);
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
        if ((dirtyFlags & 0xc8L) != 0) {
            ResourceAdapter.setTextColorResource(this.secondText, titleColorRes);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ResourceAdapter.setTextResource(this.secondText, titleRes);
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
            // A full rebind sets only 0x80, which every read and write mask includes, so the next
            // pass refreshes every view.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the slot numbers passed to updateRegistration in executeBindings; an
        // unknown id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeItemTitleRes((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeItemBackgroundColor((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeItemChecked((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeItemTitleColorRes((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeItemItems((ObservableArrayList<? extends Object>) object, fieldId);
            case 5:
                return onChangeItemTextColor((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    // field id 0 stands for a change of the whole observable
    private boolean onChangeItemTitleRes(ObservableField<Integer> ItemTitleRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes ViewDataBinding request a rebind; any other field id is
            // ignored.
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 feeds mask 0xc2, which re-reads the primary colour for the refresh layout.
     */
    private boolean onChangeItemBackgroundColor(ObservableField<Integer> ItemBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemChecked(ObservableField<Boolean> ItemChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemTitleColorRes(ObservableField<Integer> ItemTitleColorRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 joins only the 0xd0 mask, so a list change reruns just the ListAdapter call.
     */
    private boolean onChangeItemItems(ObservableArrayList<? extends Object> ItemItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 feeds mask 0xe0, which re-reads the accent colour and reapplies it to the refresh
     * layout.
     */
    private boolean onChangeItemTextColor(ObservableField<Integer> ItemTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 12 is the only variable id this layout accepts; any other id returns false so the caller
        // knows it was not applied.
        if (12 == variableId) {
            setItem((CommentListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
