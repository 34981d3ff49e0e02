/*
 * Abstract binding base for a refreshable list screen whose layout also holds an included stats
 * toolbar, a confirm button and several texts. The constructor copies the views into final public
 * fields, and model holds the view model for this layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.PerformanceViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding6 extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
      DEFAULT_VALUE = 0;
  }

  public PerformanceViewModel model;

  @NonNull
  public final MaterialButton confirmButton;

  public abstract void setModel(PerformanceViewModel model);

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView contentText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatsBinding toolbarInclude;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
    public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView countText;

  /**
   * Subclasses pass views in this parameter order; toolbarInclude is the binding of the included
   * layout, typed StatsBinding.
   */
  public RefreshListBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton confirmButton, StatsBinding toolbarInclude,
      ConstraintLayout root, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      MaterialTextView labelText, MaterialTextView titleText, MaterialTextView contentText,
      MaterialTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.toolbarInclude = toolbarInclude;
    this.root = root;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
        this.titleText = titleText;
    this.contentText = contentText;
    this.countText = countText;
  }
}
