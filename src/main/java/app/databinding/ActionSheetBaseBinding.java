/*
 * Abstract data-binding base for an action-sheet layout. A subclass passes in the inflated views,
 * and the constructor keeps ten of them in public final fields so callers can reach the buttons,
 * dividers and text views directly. The class declares no variables and no binding logic of its
 * own.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ActionSheetBaseBinding extends ViewDataBinding {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final View divider;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView dateText;
    public final MaterialTextView timeText;
    public final MaterialTextView addressText;
    public final MaterialTextView priceText;
    public final View bottomDivider;

    /**
     * Views are matched by argument position, not by name. icon1, icon2, icon3, action1Text and
     * action2Text are accepted but kept in no field, so the caller's argument order must follow
     * this list exactly.
     */
    public ActionSheetBaseBinding(Object stage, View view
            , int localFieldCount, MaterialButton primaryButton, MaterialButton secondaryButton
            , View divider, AppCompatImageView icon1, AppCompatImageView icon2
            , AppCompatImageView icon3, MaterialTextView action2Text, MaterialTextView titleText
            , MaterialTextView subtitleText, MaterialTextView dateText, MaterialTextView action1Text
            , MaterialTextView timeText, MaterialTextView addressText, MaterialTextView priceText
            , View bottomDivider
    ) {
        super(stage, view, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.addressText = addressText;
        this.priceText = priceText;
        this.bottomDivider = bottomDivider;
    }
}
