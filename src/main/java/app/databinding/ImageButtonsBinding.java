/*
 * Abstract data-binding base for a layout with one action button and a row of five image buttons.
 * The constructor hands the binding component, root view and slot count to ViewDataBinding. It
 * keeps the action button and the five image buttons as final fields, in the order they are given.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ImageButtonsBinding extends ViewDataBinding {

    public final MaterialButton actionButton;
    public final AppCompatImageButton firstButton;
    public final AppCompatImageButton secondButton;
    public final AppCompatImageButton thirdButton;
    public final AppCompatImageButton fourthButton;
    public final AppCompatImageButton fifthButton;

    /**
     * firstButton through fifthButton are assigned by position, and all five share one type.
     * Swapping two of these arguments still compiles but silently swaps the buttons, so callers
     * must keep the declared order.
     */
    public ImageButtonsBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialButton actionButton, AppCompatImageButton firstButton, AppCompatImageButton secondButton
            , AppCompatImageButton thirdButton, AppCompatImageButton fourthButton
            , AppCompatImageButton fifthButton, AppCompatImageView bottomRightIcon
            , ConstraintLayout firstLayout, ConstraintLayout secondLayout
            , MaterialTextView titleText, MaterialTextView bottomRightNumber) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
    }

}
