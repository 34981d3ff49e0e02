/*
 * Binds a performance detail screen: a header from the included performance_common layout, a
 * status text, and list, refresh and button views handed to the base class. The ListModel's
 * observable performance is registered as local field 1, so a new value reruns the status binding
 * without another setListModel call. The header gets the whole ListModel, but only when the model
 * object is set or everything is invalidated.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

@SuppressWarnings("unchecked")
public class PerformanceDetailBinding3 extends RefreshListBinding4 {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Nine slots: the ConstraintLayout root at 0, and at 1 the LinearLayout hosting the included
    // performance_common, whose binding is slot 3. The tagged status text is at 2, and the
    // id-mapped views are at 4 through 8.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, 
      new String[] {"performance_common"},
      new int[] {3},
      new int[] {com.brivavo.boarstar.R.layout.performance_common});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.brivavo.boarstar.R.id.txtActors, 4);
    sViewsWithIds.put(com.brivavo.boarstar.R.id.txtNumber, 5);
    sViewsWithIds.put(com.brivavo.boarstar.R.id.refresh_layout, 6);
    sViewsWithIds.put(com.brivavo.boarstar.R.id.recyclerView, 7);
    sViewsWithIds.put(com.brivavo.boarstar.R.id.btnApplication, 8);
  }
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final com.google.android.material.textview.MaterialTextView mboundView2;

  public PerformanceDetailBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private PerformanceDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 2 covers field 0, the header binding, and field 1, the ListModel's
    // performance ObservableField, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (StatsBinding) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
    this.mboundView2.setTag(null);
    if( this.header != null) {
      setContainedBinding(this.header);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit map: 0x1 header changed, 0x2 performance value changed, 0x4 ListModel replaced, 0x8
        // full invalidation.
        mDirtyFlags = 0x8L;
    }
    // The header is invalidated with this binding, and hasPendingBindings below checks it as well.
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (header.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setListModel(@Nullable app.stage.ParticipantViewModel ListModel) {
    this.listModel = ListModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // Id 12 is the variable id that setVariable routes to setListModel.
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
          return onChangeHeader((StatsBinding) object, fieldId);
      case 1 :
          return onChangeListModelPerformance((androidx.databinding.ObservableField<com.brivavo.boarstar.data.Performance>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeader(StatsBinding Header, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeListModelPerformance(androidx.databinding.ObservableField<com.brivavo.boarstar.data.Performance> ListModelPerformance, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int ListModelPerformanceStatus = 0;
    app.stage.ParticipantViewModel ListModel = this.listModel;
    androidx.databinding.ObservableField<com.brivavo.boarstar.data.Performance> ListModelPerformance1 = null;
    com.brivavo.boarstar.data.Performance ListModelPerformance = null;

    // 0xe covers bits 0x2, 0x4 and 0x8. The status stays 0 when the model, its field or its value
    // is null.
    if ((dirtyFlags & 0xeL) != 0) {



                if (ListModel != null) {
                    // read ListModel.performance
                    ListModelPerformance1 = ListModel.getPerformance();
                }
                // Registering again moves the listener when the ListModel returns a different
                // ObservableField, and drops it when there is none.
                updateRegistration(1, ListModelPerformance1);


                if (ListModelPerformance1 != null) {
                    // read ListModel.performance.get()
                    ListModelPerformance = ListModelPerformance1.get();
                }

                if (ListModelPerformance != null) {
                    // read ListModel.performance.get().status
                    ListModelPerformanceStatus = ListModelPerformance.getStatus();
                }
        }
    if ((dirtyFlags & 0xeL) != 0) {

        ResourceAdapter.setStatus(this.mboundView2, ListModelPerformanceStatus);
    }
    // 0xc is 0x4 plus 0x8. For example, performance.set(p) leaves the dirty bits at 0x2: 0x2 & 0xe
    // is 2, so the status updates, but 0x2 & 0xc is 0, so setItem is not called again.
    if ((dirtyFlags & 0xcL) != 0) {

        this.header.setItem(ListModel);
    }
    // Runs the header's own pending bindings on every pass, whatever the dirty bits here.
    executeBindingsOn(header);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setListModel((app.stage.ParticipantViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
