/*
 * Binds a single text view, which is also the layout root, to a District. setDistrict stores the
 * district and marks it dirty, and executeBindings reads the district's name into the text view.
 * No observable fields are registered, so rebinding happens only through setDistrict, setVariable
 * or invalidateAll.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.District;


public class DistrictTextBinding extends DistrictItemBinding {
    /**
     * Bit 0x1 means a district was set and 0x2 comes from invalidateAll. Starting with every bit
     * set makes the first pass bind.
     */
    public long dirtyFlags = -1L;
    public final MaterialTextView nameText;


    public DistrictTextBinding(DataBindingComponent bindingComponent, View root) {
        // One binding slot, no includes and no id map: slot 0 is the root, which is also the name
        // text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private DistrictTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        nameText = (MaterialTextView) bindings[0];
        nameText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void setDistrict(@Nullable District district) {
        this.district = district;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id that setVariable accepts for the district.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long bindingFlags;
        synchronized (this) {
            bindingFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        String name = null;
        District district = this.district;
        // Mask 0x3 covers both bits, so either a new district or a full invalidate rewrites the
        // text. A null district writes null text, which clears it.
        long changed = bindingFlags & 0x3L;
        if (changed != 0L && district != null) {
            // read district.name
            name = district.getName();
        }
        if (changed != 0L) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setDistrict((District) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
