/*
 * Binds a screen that has no variables and observes nothing: it only finds the app bar, toolbar
 * and fragment container views once and hands them to the base class. Its dirty flag is set when
 * the binding is built and cleared by executeBindings without touching any view, so
 * hasPendingBindings is true only until the first binding pass.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

@SuppressWarnings("unchecked")
public class ActivityContainerBinding extends AppBarBinding3 {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, so ids start
    // at 1 and the array size passed below is 4.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.brivavo.boarstar.R.id.app_bar, 1);
    sViewsWithIds.put(com.brivavo.boarstar.R.id.toolbar, 2);
    sViewsWithIds.put(com.brivavo.boarstar.R.id.fragment_container, 3);
  }
  public long mDirtyFlags = -1L;

  public ActivityContainerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ActivityContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are unpacked by type in the base constructor's order: app bar from slot 1, fragment
    // container from slot 3, toolbar from slot 2.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.fragment.app.FragmentContainerView) bindings[3]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
        , 2);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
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
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
