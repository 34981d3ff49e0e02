/*
 * Declares a row binding with no view fields and one Letter variable, which subclasses store and
 * apply through setLetter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Letter;

public abstract class LetterItemBinding extends ViewDataBinding {

  // variables
  @Nullable
  public Letter mLetter;

  public LetterItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLetter(@Nullable Letter letter);

}
