/*
 * Binds an edit screen whose root includes a progress layer binding, forwarding an integer status
 * from the view model's observable field to that child. setViewModel and field changes raise bits
 * in dirtyFlags and request a rebind. executeBindings takes and clears those bits under a lock,
 * re-registers the field, sets the status and then runs the child's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.brivavo.boarstar.R;

import app.click.LifecycleHolderViewModel;

public class ContentEditBinding extends ActivityInputBinding {

    @Nullable
    public static final IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Six slots: 0 is the root, 1 receives the binding of the progress_layer include placed
        // inside slot 0, and 2 to 5 hold the views mapped by id below.
        INCLUDES = new IncludedLayouts(6);
        INCLUDES.setIncludes(0,
                new String[]{"progress_layer"},
                new int[]{1},
                new int[]{R.layout.progress_layer});
        // The slot numbers here must match the casts in the private constructor.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.app_bar, 2);
        VIEW_IDS.put(R.id.toolbar, 3);
        VIEW_IDS.put(R.id.edit_content, 4);
        VIEW_IDS.put(R.id.btn_submit, 5);
    }

    // bit 0: observable field, bit 1: included progress layer, bit 2: view model, bit 3: invalidate all
    public long dirtyFlags = -1L;

    public ContentEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private ContentEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observables: id 0 for the view model's field and id 1 for
        // the contained binding, as onFieldChange expects.
        super(bindingComponent, root, 2, (AppBarLayout) bindings[2], (MaterialButton) bindings[5], (TextInputEditText) bindings[4], (VisibilityBinding) bindings[1], (MaterialToolbar) bindings[3]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarBinding);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        int status;
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under one lock, so a change arriving mid-pass sets a fresh bit
            // for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LifecycleHolderViewModel viewModel = this.mViewModel;
        // Mask 13 keeps the bits of value 1, 4 and 8 (field, view model, invalidate-all); a flag
        // of 2 alone, from the included layer, gives 0 here, so the status is not pushed again.
        long dirtyFlags1 = dirtyFlags & 13L;
        if (dirtyFlags1 != 0L) {
            ObservableField<Integer> observableField = viewModel != null ? (ObservableField<Integer>) viewModel.observableField : null;
            // Registering as local id 0 routes later changes of this field to onFieldChange; a
            // null view model passes null, which drops any earlier registration.
            updateRegistration(0, observableField);
            status = safeUnbox(observableField != null ? observableField.get() : null);
        } else {
            status = 0;
        }
        if (dirtyFlags1 != 0L) {
            this.toolbarBinding.setStatus(status);
        }
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning, not or-ing, leaves only the invalidate-all bit; the child is invalidated
            // as well so both redo their bindings.
            this.dirtyFlags = 8L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Any local id other than 0 or 1, or a field id other than 0, leaves the flags untouched
        // and returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            VisibilityBinding visibilityBinding = (VisibilityBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        ObservableField observableField = (ObservableField) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setViewModel(@Nullable LifecycleHolderViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // 12 is the view-model id that setVariable also matches.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((LifecycleHolderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
