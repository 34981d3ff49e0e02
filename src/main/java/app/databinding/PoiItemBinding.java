/*
 * Abstract data-binding base for one place row: a radio button for choosing it, name and address
 * texts, and a PoiItem slot that a concrete subclass fills through setPoiItem.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.amap.api.services.core.PoiItem;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class PoiItemBinding extends ViewDataBinding {       public static final int DEFAULT_INDEX=0;

    public final MaterialRadioButton radioButton;
    public final MaterialTextView nameText;
    public final MaterialTextView addressText;
    public PoiItem poiItem;

    public PoiItemBinding(Object bindingComponent, View root, int localFieldCount, MaterialRadioButton radioButton,
                             MaterialTextView nameText, MaterialTextView addressText) {
        // The three views are kept as given, with no null check.
        super(bindingComponent, root, localFieldCount);
        this.radioButton = radioButton;
        this.nameText = nameText;
        this.addressText = addressText;
    }

    public abstract void setPoiItem(PoiItem poiItem);
}
