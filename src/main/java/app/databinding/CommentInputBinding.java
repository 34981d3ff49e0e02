/*
 * Abstract binding for a comment input row, holding a MaterialButton and a KeyPreImeEditText as
 * final fields set once by the constructor. It also holds an InputCommentViewModel that a subclass
 * receives through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.brivavo.boarstar.activity.InputCommentViewModel;
import com.brivavo.boarstar.widget.KeyPreImeEditText;

public abstract class CommentInputBinding extends ViewDataBinding {
  public final MaterialButton sendButton;

  public final KeyPreImeEditText commentInput;

  /**
   * Null until assigned, as Java leaves object fields.
   */
  public InputCommentViewModel viewModel;

  public CommentInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton sendButton, KeyPreImeEditText commentInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.commentInput = commentInput;
  }

  public abstract void setViewModel(InputCommentViewModel viewModel);
}
