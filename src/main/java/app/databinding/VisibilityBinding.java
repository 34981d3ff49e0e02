/*
 * Abstract binding for a layout whose RelativeLayout container is shown or hidden according to the
 * int status field. setStatus is left for a subclass, such as RelativeVisibilityBinding, to
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class VisibilityBinding extends ViewDataBinding {
  public int status;

  public final RelativeLayout container;

  public VisibilityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setStatus(int status);
}
