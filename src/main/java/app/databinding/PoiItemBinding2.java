/*
 * Binds a PoiItem to a row: its title goes to nameText and its snippet to addressText, while a
 * radio button is located by id only and receives no values. setPoiItem or invalidateAll marks a
 * dirty bit and requests a rebind, which executeBindings applies.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.amap.api.services.core.PoiItem;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

public class PoiItemBinding2 extends PoiItemBinding {

    /**
     * The radio is the only id-only entry, at slot 3; the two text views are found through their
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.radio, 3);
    }
    
    public long mDirtyFlags = -1L;
    
    public PoiItemBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private PoiItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (MaterialRadioButton) bindings[3]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tags mapBindings used to locate the bound views.
        this.addressText.setTag(null);
        this.nameText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
        synchronized (this) {
            // 0x1 is a new PoiItem and 0x2, set by invalidateAll, a full rebind; mask 0x3 in
            // executeBindings reacts to either.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Executes pending databinding ops.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and reset under the same lock that setPoiItem writes under, so no
        // bit set meanwhile is lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String poiItemSnippet = null;
        PoiItem poiItem = this.poiItem;
        String poiItemTitle = null;

        // A null PoiItem leaves both strings null and still passes them on, so both text views are
        // cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (poiItem != null) {
                    // read poiItem.title
                    poiItemTitle = poiItem.getTitle();
                    // read poiItem.snippet
                    poiItemSnippet = poiItem.getSnippet();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, poiItemSnippet);
            TextViewBindingAdapter.setText(this.nameText, poiItemTitle);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the one notifyPropertyChanged reports in setPoiItem; other ids are
        // refused with false.
        if (2 == variableId) {
            setPoiItem((PoiItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
