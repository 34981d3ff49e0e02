/*
 * Binds a layout with a PlayerView and back and exit images under a ConstraintLayout root. No
 * variable or observable is bound, so the pass the constructor schedules only resets the dirty
 * flag. The views are used through the fields kept by VideoPlayerBinding.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.brivavo.boarstar.R;

public class VideoPlayerScreenBinding extends VideoPlayerBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.player_view, 1);
    viewIdMap.put(R.id.image_back, 2);
    viewIdMap.put(R.id.image_exit, 3);
  }

  public VideoPlayerScreenBinding(DataBindingComponent bindingComponent, View view) {
    // Four slots: the root at 0, the player view at 1, the back image at 2 and the exit image at
    // 3.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
  }

  private VideoPlayerScreenBinding(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // The back image comes from slot 2, the exit image from slot 3 and the player from slot 1, in
    // the order the parent constructor takes them.
    super(bindingComponent, view, 0, (AppCompatImageView) bindings[2],
        (AppCompatImageView) bindings[3], (PlayerView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
    // No observable is registered, so any change is ignored.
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
