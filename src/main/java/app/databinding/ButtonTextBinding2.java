/*
 * Abstract data-binding base for a layout with an action button and title and subtitle texts,
 * bound to an EventFormState. The constructor keeps the button and both texts as final fields. The
 * concrete subclass supplies setItem to take a new form state.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.calendar.picker.EventFormState;

public abstract class ButtonTextBinding2 extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public final MaterialButton actionButton;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;

    /**
     * Holds the bound form state. setItem is abstract, so the concrete binding decides when this
     * field is written and the views are updated.
     */
    public EventFormState item;

    public ButtonTextBinding2(Object bindingComponent, View root, int localFieldCount
            , MaterialButton actionButton, MaterialTextView notEmptyText
            , MaterialTextView notNullText, MaterialTextView titleText, MaterialTextView subtitleText
            , MaterialTextView validData) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(EventFormState formState);
}
