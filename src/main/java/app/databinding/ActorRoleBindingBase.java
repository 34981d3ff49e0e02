/*
 * Holds the final view references for the layout that ActorRoleBinding fills. Its constructor
 * receives eight views in a fixed order: app bar, two radio buttons, submit button, code input,
 * radio group, toolbar and help text. It passes the root and observed-field count to
 * ViewDataBinding and keeps four of the views in fields: the actor button, submit button, code
 * input and help text.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActorRoleBindingBase extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.radiobutton.MaterialRadioButton actorButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText codeInput;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView helpText;

    /**
     * Subclasses must pass the views in this parameter order; ActorRoleBinding casts its slots 1,
     * 4, 5, 7, 6, 3, 2, 8 to match.
     */
    public ActorRoleBindingBase(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
        @NonNull com.google.android.material.appbar.AppBarLayout appBar,
        @NonNull com.google.android.material.radiobutton.MaterialRadioButton actorButton,
        @NonNull com.google.android.material.radiobutton.MaterialRadioButton clubButton,
        @NonNull com.google.android.material.button.MaterialButton submitButton,
        @NonNull com.google.android.material.textfield.TextInputEditText codeInput,
        @NonNull android.widget.RadioGroup group,
        @NonNull com.google.android.material.appbar.MaterialToolbar toolbar,
        @NonNull com.google.android.material.textview.MaterialTextView helpText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actorButton = actorButton;
        this.submitButton = submitButton;
        this.codeInput = codeInput;
        this.helpText = helpText;
    }
}
