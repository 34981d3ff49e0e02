/*
 * Holds a submit button, a text input field and a nested toolbar binding, plus a
 * LifecycleHolderViewModel variable that a subclass binds through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.click.LifecycleHolderViewModel;

public abstract class ActivityInputBinding extends ViewDataBinding {

  @Nullable
  public final com.google.android.material.button.MaterialButton submitButton;
  @Nullable
  public final com.google.android.material.textfield.TextInputEditText commentInput;
  @NonNull
  public final VisibilityBinding toolbarBinding;
  // variables
  @Nullable
  public LifecycleHolderViewModel mViewModel;

  public ActivityInputBinding(Object _bindingComponent, View _root, int _localFieldCount
     , com.google.android.material.appbar.AppBarLayout appBar, com.google.android.material.button.MaterialButton submitButton, com.google.android.material.textfield.TextInputEditText input, VisibilityBinding toolbarBinding, com.google.android.material.appbar.MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.commentInput = input;
    this.toolbarBinding = toolbarBinding;
  }

  public abstract void setViewModel(@Nullable LifecycleHolderViewModel viewModel);

}
