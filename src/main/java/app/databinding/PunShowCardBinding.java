/*
 * Binds a card layout with a close button, a group, slogan text, two panels and their labels, and
 * it has no variables or expressions. The public constructor maps nine slots by id, and the
 * private one passes slots 1 to 8 to CardItemBinding in that class's parameter order, not in index
 * order. The one dirty bit only records that a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

public class PunShowCardBinding extends CardItemBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Every view here is found by id, and slot 0 is the root ConstraintLayout, which gives the
        // count of 9 passed to mapBindings.
        sViewsWithIds.put(R.id.group, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.txt_slogan, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.pun_layout, 5);
        sViewsWithIds.put(R.id.txt_pun, 6);
        sViewsWithIds.put(R.id.show_layout, 7);
        sViewsWithIds.put(R.id.txt_show, 8);
    }

    public long mDirtyFlags = -1L;

    /* Constructor */

    public PunShowCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private PunShowCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The close button is slot 2 but the first view argument, and the group, slot 1, is the
        // second.
        super(bindingComponent, root, 0, (AppCompatImageButton) bindings[2], (Group) bindings[1], (MaterialCardView) bindings[5], (MaterialCardView) bindings[7], (MaterialTextView) bindings[6], (MaterialTextView) bindings[8], (MaterialTextView) bindings[3], (View) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /* DataBinding methods */

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view is bound, so a pass only clears the pending bit.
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
            // Bit 1 marks a pending pass, and hasPendingBindings reports it until executeBindings
            // clears it.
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
        // The id and value are ignored and nothing is stored.
        return true;
    }
}
