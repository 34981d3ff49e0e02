/*
 * Binds a performance card: the creator's avatar and name are shown directly, and an included
 * performance_item layout gets the same Performance through its own binding. Invalidation and
 * pending-state checks reach into that nested binding, and each executeBindings pass ends by
 * running it, so the card and its inner item stay in step.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("unchecked")
public class PerformanceBinding3 extends PerformanceBinding2 {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Six slots: the root card at 0, and at 1 the LinearLayout that hosts the included
    // performance_item, whose binding lands in slot 4. Slots 2 and 3 hold the tagged avatar and
    // name views, and slot 5 holds userGroup.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, 
      new String[] {"performance_item"},
      new int[] {4},
      new int[] {com.brivavo.boarstar.R.layout.performance_item});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.brivavo.boarstar.R.id.userGroup, 5);
  }
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView mboundView2;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView mboundView3;
  @NonNull
  public final PerformanceBindingBase performanceItem;

  public PerformanceBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PerformanceBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[5]
        );
    ((MaterialCardView) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    // setContainedBinding links the nested binding to this one, so its rebind requests go through
    // this binding.
    this.performanceItem = (PerformanceBindingBase) bindings[4];
    if( this.performanceItem != null) {
      setContainedBinding(this.performanceItem);
    }
    this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The nested binding is invalidated too, so the first pass after construction also fills the
    // included layout.
    performanceItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included layout counts as pending here, because that work runs from this
    // binding's executeBindings.
    if (performanceItem.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setPerformance(@Nullable com.brivavo.boarstar.data.Performance Performance) {
    this.performance = Performance;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Id 2 is the id that setVariable matches for the performance variable.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean performanceCreatorNull = false;
    com.brivavo.boarstar.data.Performance Performance = this.performance;
    android.net.Uri performanceCreatorAvatar = null;
    com.brivavo.boarstar.data.User performanceCreator = null;
    java.lang.String performanceCreatorName = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null Performance or a null creator leaves avatar and name null. The null Performance
        // itself is still handed to the nested binding.
        if (Performance != null) {
            // read performance.creator
            performanceCreator = Performance.getCreator();
        }
        performanceCreatorNull = (performanceCreator) != (null);
        if (performanceCreatorNull) {


            // read performance.creator.uri
            performanceCreatorAvatar = performanceCreator.uri();
            // read performance.creator.name
            performanceCreatorName = performanceCreator.getName();
        }
    }
    // Runs on 0x1 (performance set) or 0x2 (full invalidation). A Performance changed in place is
    // not observed, so setPerformance must be called again.
    if ((dirtyFlags & 0x3L) != 0) {

        this.performanceItem.setPerformance(Performance);
        ImageAdapter.loadImage(this.mboundView2, performanceCreatorAvatar);
        TextViewBindingAdapter.setText(this.mboundView3, performanceCreatorName);
    }
    // Runs even when this binding has no dirty bits, because the nested binding may have pending
    // changes of its own.
    executeBindingsOn(performanceItem);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setPerformance((com.brivavo.boarstar.data.Performance) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
