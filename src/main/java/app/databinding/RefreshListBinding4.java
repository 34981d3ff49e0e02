/*
 * Abstract binding for a list screen: a SmartRefreshLayout with a RecyclerView, a button, a text
 * view named emptyText, and a header that is its own StatsBinding. The constructor keeps these
 * views in final fields. The ParticipantViewModel is held in listModel and is set through the
 * abstract setListModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.stage.ParticipantViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding4 extends ViewDataBinding {
  public final MaterialButton button;

  /**
   * The header is a nested binding, so its views are reached through this object rather than as
   * fields here.
   */
  public final StatsBinding header;

  public final RecyclerView list;

  public final SmartRefreshLayout refreshLayout;

  public final MaterialTextView emptyText;

  public ParticipantViewModel listModel;

  public RefreshListBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, StatsBinding header, RecyclerView list,
      SmartRefreshLayout refreshLayout, MaterialTextView textView, MaterialTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.header = header;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  public abstract void setListModel(ParticipantViewModel listModel);

  public static final int DEFAULT_STATE = 0;
}
