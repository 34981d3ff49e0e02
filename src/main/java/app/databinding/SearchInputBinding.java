/*
 * Declares a text-input reference and a bindable PageViewModel, leaving setViewModel and the bind
 * logic to a subclass. The constructor passes the root and observed-field count to ViewDataBinding
 * and stores the input in a final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.collecting.PageViewModel;

public abstract class SearchInputBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputEdit;

    @Bindable
    public PageViewModel viewModel;

    public SearchInputBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
        @NonNull com.google.android.material.textfield.TextInputEditText inputEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;
    }

    public abstract void setViewModel(
        @Nullable PageViewModel viewModel);
}
