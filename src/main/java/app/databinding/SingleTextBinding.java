/*
 * Abstract binding that holds a single text view, assigned once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class SingleTextBinding extends ViewDataBinding {

    public final MaterialTextView text;

    public SingleTextBinding(Object component, View rootView, int index, MaterialTextView text) {
        super(component, rootView, index);
        this.text = text;
    }

}
