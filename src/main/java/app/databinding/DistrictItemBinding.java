/*
 * Abstract data-binding base for one district row, holding only a District slot that a concrete
 * subclass fills through setDistrict.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.District;

public abstract class DistrictItemBinding extends ViewDataBinding {

    public District district;

    public DistrictItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setDistrict(District district);
}
