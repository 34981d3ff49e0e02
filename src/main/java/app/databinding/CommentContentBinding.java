/*
 * Binds a layout whose only mapped view is txt_content, handed to SingleTextBinding as its text
 * view. No variables or observables are involved. executeBindings only clears the flags,
 * invalidateAll sets them to 1 and requests a rebind, and setVariable returns true for every id
 * without storing anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

public class CommentContentBinding extends SingleTextBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // txt_content goes to index 1 of the two-element array filled by mapBindings. Index 0 is
        // the root ConstraintLayout, whose tag the constructor clears.
        sViewsWithIds.put(R.id.txt_content, 1);
    }
    public long dirtyFlags = -1L;

    public CommentContentBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }
    private CommentContentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (MaterialTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int viewId, Object o, int index) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
