/*
 * Binds the home header layout to a list view model: a date text, a RecyclerView of items and a
 * SmartRefreshLayout take their text, colours, visibility, items and refresh states from
 * observable fields. Each observable is registered in a numbered local slot; onFieldChange turns a
 * change in slot n into a dirty bit, and setViewModel and invalidateAll add bits 0x40 and 0x80.
 * executeBindings then reads and clears the bits under the lock, re-registers only the dirty
 * observables and pushes only their values to the views through the adapter classes.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.collecting.AgainstViewModel;
import app.util3.ListViewModel;

public class HomeHeaderBinding extends ArticleListBaseBinding {

    /**
     * Starts with every bit set, so the first executeBindings re-reads every field.
     */
    public long dirtyFlags = -1;
    public final MaterialTextView dateText;

    public HomeHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // No include table or id map: only tagged views are mapped, slot 0 being the root and
        // slots 1 to 3 the refresh layout, list and date text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    // The views are mapped once and shared by the super call and the field setup.
    private HomeHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed local fields, matching the six cases in onFieldChange.
        // Two more, slots 6 and 7, are the refresh and load-more states.
        super(bindingComponent, root, 8,
              (RecyclerView) bindings[2],
              (SmartRefreshLayout) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        dateText = (MaterialTextView) bindings[3];
        // The tags that located these views are cleared once the views are held.
        dateText.setTag(null);
        recyclerView.setTag(null);
        refreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(AgainstViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            // Bit 0x40 is part of every mask in executeBindings, so a new view model re-reads all
            // fields.
            dirtyFlags |= 0x40L;
        }
        // Property id 12 is the same one setVariable routes here.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving mid-bind sets fresh bits and
            // triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ListViewModel viewModel = this.viewModel;
        int value2 = 0;
        Boolean value1 = null;
        int value0 = 0;

        ObservableArrayList list = null;
        int value4 = 0;
        int value3 = 0;
        if ((dirtyFlags & 0xffL) != 0) {
            // Each mask is the field's own bit plus 0x40 and 0x80; for example, a change to the
            // accent colour alone gives flags 0x02, which meets 0xc2 but not 0xc1, so only that
            // field is re-read.
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<Integer> f0 = viewModel != null ? viewModel.getEmptyTextColor() : null;
                // Re-points slot 0 at the current field, or drops it when null, so later changes
                // reach onFieldChange with slot 0.
                updateRegistration(0, f0);
                // safeUnbox turns a missing value into 0.
                value0 = safeUnbox(f0 != null ? f0.get() : null);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<Integer> f0 = viewModel != null ? viewModel.getAccentColor() : null;
                updateRegistration(1, f0);
                value2 = safeUnbox(f0 != null ? f0.get() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<Boolean> f0 = viewModel != null ? viewModel.isEmpty() : null;
                updateRegistration(2, f0);
                // Kept as a Boolean, so null can reach setVisible.
                value1 = f0 != null ? f0.get() : null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<Integer> f0 = viewModel != null ? viewModel.getEmptyTextRes() : null;
                updateRegistration(3, f0);
                value3 = safeUnbox(f0 != null ? f0.get() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                list = viewModel != null ? viewModel.getItems() : null;
                // The list itself is observed, so adding or removing items sets bit 0x10.
                updateRegistration(4, list);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<Integer> f0 = viewModel != null ? viewModel.getPrimaryColor() : null;
                updateRegistration(5, f0);
                value4 = safeUnbox(f0 != null ? f0.get() : null);
            }
        }
        // Each view is updated only when its own field, the view model or a full invalidation is
        // dirty.
        if ((dirtyFlags & 0xc8L) != 0) {
            ResourceAdapter.setTextResource(dateText, value3);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ResourceAdapter.setTextColorResource(dateText, value0);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            VisibilityAdapter.setVisible(dateText, value1);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ListAdapter.setItems(recyclerView, list);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ColorAdapter.setPrimaryColor(refreshLayout, value4);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ColorAdapter.setAccentColor(refreshLayout,
                                         value2);
        }
        // Slots 6 and 7 (bits 0x100 and 0x200) end the layout's refresh and load-more once their
        // requests answer.
        if ((dirtyFlags & 0x3c0L) != 0) {
            updateRegistration(6, viewModel != null ? viewModel.getRefreshing() : null);
            updateRegistration(7, viewModel != null ? viewModel.getLoadingMore() : null);
            // The refresh argument is true when the refreshing state, the view model or a full
            // invalidation is dirty, the load-more argument likewise with 0x200; flags 0x200 alone
            // give false and true.
            ColorAdapter.setLoadStates(refreshLayout, viewModel, (dirtyFlags & 0x1c0L) != 0, (dirtyFlags & 0x2c0L) != 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any dirty bit, including the load-state bits 0x100 and 0x200, counts as pending.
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
            // Bit 0x80 alone replaces whatever was pending, and it lies in every mask of
            // executeBindings.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object,
                        int fieldId) {
        switch (localFieldId) {
            case 0: {
                ObservableField<Integer> f0 = (ObservableField<Integer>) object;
                // Only fieldId 0, a whole-object change, marks the slot dirty; other ids return
                // false.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                ObservableField<Integer> f0 = (ObservableField<Integer>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                ObservableField<Boolean> f0 = (ObservableField<Boolean>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                ObservableField<Integer> f0 = (ObservableField<Integer>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                ObservableArrayList f0 = (ObservableArrayList) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                ObservableField<Integer> f0 = (ObservableField<Integer>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
            // Unlike slots 0 to 5, any fieldId counts here.
            case 6:
            case 7:
                // A load state changed: its bit is 1 << (slot + 2).
                synchronized (this) {
                    dirtyFlags |= 1L << (localFieldId + 2);
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 12 is the view model variable; any other id is reported as not set, and a value of
        // the wrong type fails the cast.
        if (12 == variableId) {
            setViewModel((AgainstViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
