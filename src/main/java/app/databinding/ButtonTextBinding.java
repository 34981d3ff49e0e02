/*
 * Abstract data binding base for a layout with a Material button; the constructor hands the
 * binding arguments to ViewDataBinding and keeps the button in a final field for subclasses and
 * callers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ButtonTextBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;


    public ButtonTextBinding(Object obj, View view, int i, MaterialButton materialButton, MaterialTextView textView) {
        super(obj, view, i);
        this.actionButton = materialButton;
    }
}
