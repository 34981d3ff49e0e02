/*
 * Declares a dialog button bar with cancel and confirm buttons and two variables, a FormViewModel
 * and a click listener, which subclasses bind through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import viewmodel.FormViewModel;

public abstract class DialogButtonsBinding extends ViewDataBinding {

  @Nullable
  public final com.google.android.material.button.MaterialButton cancelButton;
  @Nullable
  public final com.google.android.material.button.MaterialButton confirmButton;
  // variables
  @Nullable
  public FormViewModel mViewModel;
  @Nullable
  public View.OnClickListener mClickHandler;

  public DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
     , com.google.android.material.appbar.AppBarLayout root, com.google.android.material.button.MaterialButton cancelButton, com.google.android.material.button.MaterialButton confirmButton, com.google.android.material.textfield.TextInputLayout barrier, android.widget.LinearLayout layout, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  public abstract void setViewModel(@Nullable FormViewModel viewModel);
  public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);

}
