/*
 * Abstract data-binding base for the alternate_item_title layout. Its static inflate method
 * inflates that layout through ViewDataBinding.inflateInternal and casts the result to this type,
 * attaching it to the parent only when attachToRoot is true.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;

public abstract class AlternateItemTitleBinding extends ViewDataBinding {

    /**
     * Concrete subclasses pass the number of observable slots they watch, and ViewDataBinding
     * receives that count unchanged.
     */
    public AlternateItemTitleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static AlternateItemTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The value is read but not used; the binding is inflated without a component.
        androidx.databinding.DataBindingComponent ignored = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return ((AlternateItemTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.alternate_item_title, root, attachToRoot, null));
    }
}
