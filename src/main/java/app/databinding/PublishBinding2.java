/*
 * Abstract binding for a publish screen. It exposes save and cancel buttons, a checkbox, a frame,
 * back, share and more image buttons, a tag layout and a title text, and holds a PublishViewModel
 * plus one View.OnClickListener. Both of those are set through abstract setters, so how they reach
 * the views is decided by a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import viewmodel.PublishViewModel;

public abstract class PublishBinding2 extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton saveButton;
    public final com.google.android.material.button.MaterialButton cancelButton;
    public final com.google.android.material.checkbox.MaterialCheckBox checkBox;
    public final android.widget.FrameLayout frame;
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    public final androidx.appcompat.widget.AppCompatImageButton shareButton;
    public final androidx.appcompat.widget.AppCompatImageButton moreButton;
    public final android.widget.LinearLayout tagLayout;
    public final com.google.android.material.textview.MaterialTextView titleText;
    public PublishViewModel viewModel;

    /**
     * Holds the single click listener that setClickListener supplies; nothing in this class
     * attaches it to a view.
     */
    public android.view.View.OnClickListener clickListener;

    /**
     * Fifteen view arguments follow localFieldCount. Appbar, inputLayout, publishLayout,
     * draftLayout, toolbar and textSheet are accepted but not stored, and the other nine are kept
     * under matching fields in argument order.
     */
    public PublishBinding2(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbar
        , com.google.android.material.button.MaterialButton saveButton
        , com.google.android.material.button.MaterialButton cancelButton
        , com.google.android.material.checkbox.MaterialCheckBox checkBox
        , android.widget.FrameLayout frame
        , androidx.appcompat.widget.AppCompatImageButton backButton
        , androidx.appcompat.widget.AppCompatImageButton shareButton
        , androidx.appcompat.widget.AppCompatImageButton moreButton
        , com.google.android.material.textfield.TextInputLayout inputLayout
        , android.widget.LinearLayout publishLayout
        , android.widget.LinearLayout draftLayout
        , android.widget.LinearLayout tagLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , com.google.android.material.textview.MaterialTextView textSheet
        , com.google.android.material.textview.MaterialTextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.checkBox = checkBox;
        this.frame = frame;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.moreButton = moreButton;
        this.tagLayout = tagLayout;
        this.titleText = titleText;
    }
    public abstract void setViewModel(PublishViewModel ViewModel);
    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);
}
