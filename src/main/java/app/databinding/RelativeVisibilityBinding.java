/*
 * Shows or hides a RelativeLayout root according to an int status. setStatus stores the value and
 * sets bit 1, and invalidateAll sets bit 2. executeBindings sets the container's visibility
 * whenever either bit is pending.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;


import com.brivavo.boarstar.R;

public class RelativeVisibilityBinding extends VisibilityBinding {

  public long dirtyFlags = -1L;

  public RelativeVisibilityBinding(DataBindingComponent bindingComponent, View view) {
    // One slot and no id map: the root view itself is the container.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
  }

  private RelativeVisibilityBinding(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    super(bindingComponent, view, 0, (RelativeLayout) bindings[0]);
    this.container.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 marks a full rebind; together with setStatus's bit 1 it forms the mask 3 that
      // executeBindings tests.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setStatus(int status) {
    this.status = status;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    // Id 10 is the id that setVariable routes to this method.
    notifyPropertyChanged(10);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    int status = this.status;
    long statusDirty = dirtyFlags & 3L;
    // shown only while status is 1
    boolean visible = false;
    // For example, status 1 makes visible true, while status 0 or 2 leaves it false.
    if (statusDirty != 0L && status == 1) {
      visible = true;
    }
    if (statusDirty != 0L) {
      VisibilityAdapter.setVisible(this.container, visible);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            // The Object must be an Integer: any other type fails the cast, and null fails
            // unboxing with a NullPointerException.
            setStatus((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
