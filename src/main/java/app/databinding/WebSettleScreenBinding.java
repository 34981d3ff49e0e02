/*
 * Binds a layout with an app bar, a toolbar, a WebView and a settle button under a
 * CoordinatorLayout root. With no variables or observed fields, the scheduled pass only resets the
 * dirty flag. The views are used through WebSettleBinding's fields.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.brivavo.boarstar.R;

public class WebSettleScreenBinding extends WebSettleBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.app_bar, 1);
    viewIdMap.put(R.id.toolbar, 2);
    viewIdMap.put(R.id.web_view, 3);
    viewIdMap.put(R.id.btn_settle, 4);
  }

  public WebSettleScreenBinding(DataBindingComponent bindingComponent, View view) {
    // Five slots: the root at 0, and the app bar, toolbar, web view and settle button at 1 to 4.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
  }

  private WebSettleScreenBinding(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // The button comes from slot 4 and the web view from slot 3, matching viewIdMap and taken in
    // the order of WebSettleBinding's constructor.
    super(bindingComponent, view, 0, (AppBarLayout) bindings[1],
        (MaterialButton) bindings[4], (Toolbar) bindings[2],
        (WebView) bindings[3]);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The bit only keeps hasPendingBindings true until executeBindings resets it.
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
        // Returns true for every id; nothing is stored.
        return true;
    }
}
