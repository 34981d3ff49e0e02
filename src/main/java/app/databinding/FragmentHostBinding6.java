/*
 * Binds a layout that holds an app bar, a toolbar and a fragment container under a
 * CoordinatorLayout root, with no variables and no observed fields. The constructor maps the
 * views, passes them to AppBarBinding3 and schedules a single pass. That pass only resets the
 * dirty flag, because there is nothing to bind.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.brivavo.boarstar.R;

public class FragmentHostBinding6 extends AppBarBinding3 {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.app_bar, 1);
    viewIdMap.put(R.id.toolbar, 2);
    viewIdMap.put(R.id.fragment_container, 3);
  }

  public FragmentHostBinding6(DataBindingComponent bindingComponent, View view) {
    // Four slots: the root at 0, and the three ids from viewIdMap at 1 to 3.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
  }

  private FragmentHostBinding6(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    super(bindingComponent, view, 0, (AppBarLayout) bindings[1],
        (FragmentContainerView) bindings[3],
        (MaterialToolbar) bindings[2], 1);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The single bit only keeps hasPendingBindings true until executeBindings resets it.
      dirtyFlags = 1L;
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
    // Nothing is registered, so no field change ever calls for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }
}
