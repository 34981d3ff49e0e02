/*
 * Binds a comment list screen to a CommentListViewModel, keeping the pending work as bits in
 * dirtyFlags under synchronized(this). setViewModel, or setVariable with id 12, stores the model,
 * sets bit 0x40 and requests a rebind. executeBindings takes and clears the bits, re-reads and
 * re-registers only the model fields whose bits are set, then applies their values to the scroll
 * view, refresh layout, recycler view and count text through the adapter helpers. onFieldChange
 * turns a change in a registered field into its bit, so the next pass picks it up.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import app.util3.CommentListViewModel;
import app.util3.ListViewModel;

public class CommentEditBinding extends SearchBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Only the edit text is mapped by id, into slot 5 of the 6-slot array that the constructor
        // asks for.
        viewIds.put(R.id.editContent, 5);
    }

    // Bits of the bindings still waiting to be executed, one per observed field plus the view model
    public long dirtyFlags = -1L;
    /**
     * Kept here because the superclass takes no scroll view; executeBindings sets its visibility
     * from the empty flag.
     */
    public final NestedScrollView scrollView;

    public CommentEditBinding(DataBindingComponent component, View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 6, null, viewIds));
    }

    private CommentEditBinding(DataBindingComponent component, View rootView, Object[] data) {
        // The 8 is the observed-field count, matching onFieldChange indices 0 to 7.
        super(component, rootView, 8, (TextInputEditText) data[5],
                (RecyclerView) data[2], (SmartRefreshLayout) data[1], (MaterialTextView) data[4]);
        ((LinearLayout)data[0]).setTag(null);
        // Slot 3 of the mapped array holds the scroll view.
        scrollView = (NestedScrollView) data[3];
        scrollView.setTag(null);
        recyclerView.setTag(null);
        refreshLayout.setTag(null);
        countText.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // Replaces the -1 initializer with 0x80. That bit is part of every mask in
        // executeBindings, so the first pass reads and applies every field.
        invalidateAll();
    }

    @Override
    public void setViewModel(CommentListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 is part of every mask in executeBindings, so a new model re-reads and
            // re-registers all fields and reapplies all views.
            dirtyFlags |= 0x40L;
        }
        // Uses the same id 12 that setVariable accepts for the view model.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtiness;
        synchronized (this) {
            // Takes the bits and clears them under the lock, so a change that arrives during the
            // pass sets a fresh bit for the next pass and is not lost.
            dirtiness = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Stay null or 0 when a field is not dirty or the model is null; safeUnbox turns a null
        // Integer into 0.
        ObservableArrayList comments = null;
        Boolean empty = null;
        int secondTextColor = 0;
        int refreshColor = 0;
        int emptyTextRes = 0;
        int countRes = 0;

        CommentListViewModel viewModel = this.viewModel;
        // 0xff covers bits 0 to 7. A pass with only 0x100 or 0x200 set skips all field reads and
        // runs only the load-state block at the end.
        if ((0xffL & dirtiness) != 0) {
            // Each mask is one field bit plus 0x40 and 0x80. For example, 0xc1 means field 0
            // changed, a new model was set, or everything was invalidated.
            if ((dirtiness & 0xc1L) != 0) {
                ObservableField<Integer> field = viewModel != null ? viewModel.getEmptyTextColor() : null;
                // Points listener slot 0 at the current field, or clears it when null, so
                // onFieldChange(0) fires for the field actually shown.
                updateRegistration(0, field);
                // This color value is applied to countText with setTextColorResource further down.
                countRes = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
            }
            if ((dirtiness & 0xc2L) != 0) {
                ObservableField<Integer> field = viewModel != null ? viewModel.getPrimaryColor() : null;
                updateRegistration(1, field);
                refreshColor = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
            }
            if ((dirtiness & 0xc4L) != 0) {
                ObservableField<Boolean> field = viewModel != null ? viewModel.isEmpty() : null;
                updateRegistration(2, field);
                empty = field != null ? field.get() : null;
            }
            if ((dirtiness & 0xc8L) != 0) {
                ObservableField<Integer> field = viewModel != null ? viewModel.getEmptyTextRes() : null;
                updateRegistration(3, field);
                emptyTextRes = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
            }
            if ((dirtiness & 0xd0L) != 0) {
                ObservableArrayList field = viewModel != null ? viewModel.getItems() : null;
                updateRegistration(4, field);
                comments = field;
            }
            if ((dirtiness & 0xe0L) != 0) {
                ObservableField<Integer> field = viewModel != null ? viewModel.getAccentColor() : null;
                updateRegistration(5, field);
                secondTextColor = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
            }
        }

        // Each block below reuses its mask from above, so a view is touched only when its value
        // was re-read in this pass.
        if ((dirtiness & 0xc4L) != 0) {
            VisibilityAdapter.setVisible(scrollView, empty);
            // The same empty value drives both calls, so the scroll view and the refresh layout
            // switch together.
            VisibilityAdapter.setGone(refreshLayout, empty);
        }
        if ((dirtiness & 0xd0L) != 0) {
            ListAdapter.setItems(recyclerView, comments);
        }
        if ((dirtiness & 0xe0L) != 0) {
            ColorAdapter.setAccentColor(refreshLayout, secondTextColor);
        }
        if ((dirtiness & 0xc2L) != 0) {
            ColorAdapter.setPrimaryColor(refreshLayout, refreshColor);
        }
        if ((dirtiness & 0xc8L) != 0) {
            ResourceAdapter.setTextResource(countText, emptyTextRes);
        }
        if ((dirtiness & 0xc1L) != 0) {
            ResourceAdapter.setTextColorResource(countText, countRes);
        }
        // Slots 6 and 7 (bits 0x100 and 0x200) end the layout's refresh and load-more once their
        // requests answer.
        if ((dirtiness & 0x3c0L) != 0) {
            // A model that is null or not a ListViewModel gives null here, which clears slots 6
            // and 7 and passes null to setLoadStates.
            ListViewModel model = viewModel instanceof ListViewModel ? (ListViewModel) viewModel : null;
            updateRegistration(6, model != null ? model.getRefreshing() : null);
            updateRegistration(7, model != null ? model.getLoadingMore() : null);
            // 0x1c0 is bit 0x100 plus the model and invalidate bits, and 0x2c0 does the same for
            // 0x200. Example: dirtiness 0x100 passes true and then false.
            ColorAdapter.setLoadStates(refreshLayout, model, (dirtiness & 0x1c0L) != 0, (dirtiness & 0x2c0L) != 0);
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
            // Sets only the invalidate bit 0x80 and drops any bits still pending; every mask
            // contains 0x80, so nothing is skipped.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldIndex, Object object, int flag) {
        // Marks the dirty bit of the observed field that changed
        switch (fieldIndex) {
            case 0:
                ObservableField<Integer> field0 = (ObservableField<Integer>) object;
                if (flag == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                break;
            case 1:
                ObservableField<Integer> field1 = (ObservableField<Integer>) object;
                if (flag == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                break;
            case 2:
                field0 = (ObservableField<Integer>) object;
                if (flag == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                break;
            case 3:
                field0 = (ObservableField<Integer>) object;
                if (flag == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                break;
            case 4:
                ObservableArrayList field2 = (ObservableArrayList) object;
                if (flag == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                break;
            case 5:
                field0 = (ObservableField<Integer>) object;
                if (flag == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                break;
            case 6:
            case 7:
                if (flag == 0) {
                    synchronized (this) {
                        // The shift is index + 2, which skips 0x40 and 0x80, the model and
                        // invalidate bits: slot 6 gives 0x100 and slot 7 gives 0x200.
                        dirtyFlags |= 1L << (fieldIndex + 2);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 12 is accepted; a value that is not a CommentListViewModel makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((CommentListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
