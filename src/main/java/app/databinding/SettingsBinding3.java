/*
 * Binds a settings screen inside a scroll view, passing seven views to ScrollTextBinding and
 * keeping two dividers itself. Its only binding step runs when bit 1 or bit 2 is set. That step
 * calls setVisible with null on the two dividers, the title and the content text. invalidateAll,
 * called from the constructor, sets bit 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import app.databinding.VisibilityAdapter;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

public class SettingsBinding3 extends ScrollTextBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 8 are found by id, and slots 0 to 4 are the scroll view root and the views
        // that carry bindings.
        sViewsWithIds.put(R.id.txt_sound, 5);
        sViewsWithIds.put(R.id.txtCustomer, 6);
        sViewsWithIds.put(R.id.txtAbout, 7);
        sViewsWithIds.put(R.id.txtFeedback, 8);
    }

    public final View mDividerTop;
    public final View mDividerBottom;
    public long mDirtyFlags = -1L;

    /* Constructor */

    public SettingsBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private SettingsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The scroll view root is slot 0, and the rest follow the superclass parameter order, so
        // slot 7 comes second and slot 1 third.
        super(bindingComponent, root, 0, (NestedScrollView) bindings[0], (MaterialTextView) bindings[7], (MaterialTextView) bindings[1], (MaterialTextView) bindings[6], (MaterialTextView) bindings[8], (MaterialTextView) bindings[4], (MaterialTextView) bindings[5]);
        // The dividers are slots 2 and 3 and are kept here because the superclass does not take
        // them.
        this.mDividerTop = (View) bindings[2];
        this.mDividerTop.setTag(null);
        this.mDividerBottom = (View) bindings[3];
        this.mDividerBottom.setTag(null);
        this.scrollView.setTag(null);
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /* DataBinding methods */

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock before the views are touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 3L) != 0) {
            // Each view receives null, and what that shows is left to
            // VisibilityAdapter.setVisible.
            VisibilityAdapter.setVisible(this.mDividerTop, null);
            VisibilityAdapter.setVisible(this.mDividerBottom, null);
            VisibilityAdapter.setVisible(this.titleText, null);
            VisibilityAdapter.setVisible(this.contentText, null);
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
            mDirtyFlags = 2L;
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
