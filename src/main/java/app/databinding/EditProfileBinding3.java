/*
 * Abstract binding for a profile editing screen. It keeps references to cancel and confirm
 * buttons, a text input, an avatar image and title and subtitle texts, and holds a
 * ManuscriptBuilder as its view model for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.landing.ManuscriptBuilder;

public abstract class EditProfileBinding3 extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton cancelButton;
    public final com.google.android.material.button.MaterialButton confirmButton;
    public final com.google.android.material.textfield.TextInputEditText inputEdit;
    public final androidx.appcompat.widget.AppCompatImageView avatarImage;
    public final com.google.android.material.textview.MaterialTextView titleText;
    public final com.google.android.material.textview.MaterialTextView subtitleText;
    public ManuscriptBuilder viewModel;

    /**
     * Eleven view arguments are accepted in this fixed order, but only six are kept. Afterwards
     * appbar, cropImage, inputLayout, toolbar and container cannot be reached through fields of
     * this class, so a caller that needs one of them has to look it up from the root view.
     */
    public EditProfileBinding3(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbar
        , com.google.android.material.button.MaterialButton cancelButton
        , com.google.android.material.button.MaterialButton confirmButton
        , com.google.android.material.card.MaterialCardView cropImage
        , com.google.android.material.textfield.TextInputEditText inputEdit
        , androidx.appcompat.widget.AppCompatImageView avatarImage
        , com.google.android.material.textfield.TextInputLayout inputLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.constraintlayout.widget.ConstraintLayout container
        , com.google.android.material.textview.MaterialTextView titleText
        , com.google.android.material.textview.MaterialTextView subtitleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.inputEdit = inputEdit;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public abstract void setViewModel(ManuscriptBuilder ViewModel);
}
