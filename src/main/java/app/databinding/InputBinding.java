/*
 * Abstract binding for a single text input. It keeps the TextInputEditText and leaves binding a
 * PageViewModel to a subclass's setModel; the model field stays null until then.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.collecting.PageViewModel;

public abstract class InputBinding extends ViewDataBinding {

    public final TextInputEditText inputText;

    public PageViewModel model;

    public InputBinding(Object bindingComponent, View root, int localFieldCount
            , TextInputEditText inputText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.inputText = inputText;
    }


    public abstract void setModel(PageViewModel Model);
}
