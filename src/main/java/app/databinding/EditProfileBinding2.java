/*
 * Abstract binding for an edit screen with a text input, save and cancel buttons, a toolbar, and
 * title and hint texts, tied to a ManuscriptEditViewModel. The constructor receives the views a
 * subclass finds and keeps the ones exposed as fields. Binding the view model is left to a
 * subclass's setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.landing.ManuscriptEditViewModel;

public abstract class EditProfileBinding2 extends ViewDataBinding {

    public final MaterialButton cancelButton;

    public final MaterialButton saveButton;

    public final TextInputEditText inputText;

    public final Toolbar toolbar;

    public final ConstraintLayout rootLayout;

    public final MaterialTextView titleView;

    public final MaterialTextView hintView;

    /**
     * Never assigned in this class, so it stays null until a subclass sets it.
     */
    public ManuscriptEditViewModel viewModel;

    /**
     * Ten views come in and seven are stored; the toolBar argument is kept under the field name
     * toolbar. localFieldCount goes straight to ViewDataBinding, which sizes its table of observed
     * fields from it.
     */
    public EditProfileBinding2(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBarLayout
            , MaterialButton cancelButton
            , MaterialButton saveButton
            , TextInputLayout inputLayout
            , TextInputEditText inputText
            , TextInputLayout hintLayout
            , Toolbar toolBar
            , ConstraintLayout rootLayout
            , MaterialTextView titleView
            , MaterialTextView hintView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.inputText = inputText;
        this.toolbar = toolBar;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.hintView = hintView;
    }


    public abstract void setViewModel(ManuscriptEditViewModel ViewModel);
}
