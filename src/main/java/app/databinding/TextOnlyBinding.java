/*
 * Abstract data-binding base for a layout whose only bound view is one text view, stored once by
 * the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextOnlyBinding extends ViewDataBinding {

    public final MaterialTextView textView;

    public TextOnlyBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;

    }
}
