/*
 * Binds a one-view layout whose root is a text view. mapBindings returns a single slot, which goes
 * straight to TextOnlyBinding as textView. There are no variables, so the bit set by invalidateAll
 * only marks a pass as pending until executeBindings clears it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

public class TitleBinding extends TextOnlyBinding {

    public long mDirtyFlags = -1L;

    /* Constructor */

    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (MaterialTextView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        // This is the root view itself, and its binding tag is cleared.
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /* DataBinding methods */

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object data, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
