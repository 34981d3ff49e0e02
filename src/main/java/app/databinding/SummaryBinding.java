/*
 * Holds five views of a summary layout (title, subtitle, action button, detail and footer) with no
 * variables and no binding logic. Every view field is @Nullable.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {

  @Nullable
  public final com.google.android.material.textview.MaterialTextView titleView;
  @Nullable
  public final com.google.android.material.textview.MaterialTextView subtitleView;
  @Nullable
  public final com.google.android.material.button.MaterialButton actionButton;
  @Nullable
  public final com.google.android.material.textview.MaterialTextView detailView;
  @Nullable
  public final com.google.android.material.textview.MaterialTextView footerView;
  /**
   * A compile-time constant equal to 0, readable without an instance.
   */
  public static final int zeroIndex = 0;

  /**
   * Arguments map one to one onto the fields of the same name, in the same order.
   */
  public SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
     , com.google.android.material.textview.MaterialTextView titleView, com.google.android.material.textview.MaterialTextView subtitleView, com.google.android.material.button.MaterialButton actionButton, com.google.android.material.textview.MaterialTextView detailView, com.google.android.material.textview.MaterialTextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionButton = actionButton;
    this.detailView = detailView;
    this.footerView = footerView;
  }

}
