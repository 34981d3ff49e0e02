/*
 * Abstract binding base for a layout with two text views, which the constructor stores as final
 * fields firstText and secondText after passing the component, root and field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBindingBase extends ViewDataBinding {
    public final com.google.android.material.textview.MaterialTextView firstText;
    public final com.google.android.material.textview.MaterialTextView secondText;

    public TwoTextBindingBase(Object bindingComponent, View root, int localFieldCount, com.google.android.material.textview.MaterialTextView firstText, com.google.android.material.textview.MaterialTextView secondText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
