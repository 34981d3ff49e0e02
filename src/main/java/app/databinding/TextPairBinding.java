/*
 * Abstract binding that keeps two MaterialTextViews, primaryText and secondaryText, as final
 * fields filled once by the constructor. It declares no variable to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextPairBinding extends ViewDataBinding {
  public final MaterialTextView primaryText;

  public final MaterialTextView secondaryText;

  public TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView primaryText, MaterialTextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
