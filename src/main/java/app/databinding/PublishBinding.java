/*
 * Binds a layout holding a radio group with publish and draft buttons and a fragment container,
 * under a LinearLayout root. It has no variables or observed fields. The constructor passes the
 * views to RadioGroupBinding and schedules a pass that only resets the dirty flag.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.brivavo.boarstar.R;

public class PublishBinding extends RadioGroupBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.radio_group, 1);
    viewIdMap.put(R.id.btn_publish, 2);
    viewIdMap.put(R.id.btn_draft, 3);
    viewIdMap.put(R.id.fragment_container, 4);
  }

  public PublishBinding(DataBindingComponent bindingComponent, View view) {
    // Five slots: the root at 0, then the radio group, the publish button, the draft button and
    // the container at 1 to 4, as set in viewIdMap.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
  }

  private PublishBinding(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // The draft button comes from slot 3 and the publish button from slot 2, matching viewIdMap,
    // so an id's slot and its cast must change together.
    super(bindingComponent, view, 0, (RadioButton) bindings[3],
        (RadioButton) bindings[2], (FragmentContainerView) bindings[4],
        (RadioGroup) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The bit only keeps hasPendingBindings true until the pass runs.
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
    // No field is registered, so there is never a change to record.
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
        return true;
    }
}
