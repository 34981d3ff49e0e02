/*
 * Binds a share dialog layout with an image, a title text, a content text, two grouping layouts,
 * five share buttons and a cancel button, all found by view id. The views are handed to
 * ImageButtonsBinding in that constructor's order. No variables are bound, so after construction
 * the only state is mDirtyFlags, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;

public class ShareDialogBinding extends ImageButtonsBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets a fixed slot from 1 to 11 in the array that mapBindings fills, and slot 0
        // is the root, so the indexes in the private constructor must match these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.txt_content, 3);
        sViewsWithIds.put(R.id.share_layout, 4);
        sViewsWithIds.put(R.id.social_layout, 5);
        sViewsWithIds.put(R.id.btn_we_chat, 6);
        sViewsWithIds.put(R.id.btn_moments, 7);
        sViewsWithIds.put(R.id.btn_qq, 8);
        sViewsWithIds.put(R.id.btn_qzone, 9);
        sViewsWithIds.put(R.id.btn_weibo, 10);
        sViewsWithIds.put(R.id.btn_cancel, 11);
    }

    public ShareDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 12 slots: the root plus eleven mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ShareDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the super constructor: the cancel button (slot 11), the five share buttons
        // as slots 7, 8, 9, 6 and 10, the image (slot 1), the two layouts (slots 4 and 5), then
        // the content text (slot 3) before the title (slot 2).
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Starts with flag 0x1 and a scheduled rebind, which only clears that flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // this layout has no bound variables; only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // set bits mark bindings that still have to be applied
    public long mDirtyFlags = 0xffffffffffffffffL;
}
