/*
 * Binds a layout with a LinearLayout row (search_layout) holding a text view and a cancel button,
 * plus a MagicIndicator and a ViewPager, under a ConstraintLayout root. It declares no variables
 * or observed fields. After the constructor maps the views and schedules a pass, executeBindings
 * only resets the dirty flag.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchTabsBinding extends MagicPagerBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.search_layout, 1);
    viewIdMap.put(R.id.txt_search, 2);
    viewIdMap.put(R.id.btn_cancel, 3);
    viewIdMap.put(R.id.indicator, 4);
    viewIdMap.put(R.id.view_pager, 5);
  }

  public SearchTabsBinding(DataBindingComponent bindingComponent, View view) {
    // Six slots: the root at 0 and the five ids from viewIdMap at 1 to 5.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIdMap));
  }

  private SearchTabsBinding(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // Slots follow viewIdMap: cancel button 3, indicator 4, search layout 1, text 2, pager 5.
    // Moving an id to another slot means changing its cast here too.
    super(bindingComponent, view, 0, (MaterialButton) bindings[3],
        (MagicIndicator) bindings[4], (LinearLayout) bindings[1],
        (MaterialTextView) bindings[2], (ViewPager) bindings[5]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The bit only keeps hasPendingBindings true until the empty pass runs.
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
    // No observable is registered, so this never has a change to record.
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
        // Returns true for every id without storing anything.
        return true;
    }
}
