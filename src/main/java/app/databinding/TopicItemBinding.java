/*
 * Declares a topic row with an icon, a title text and a Topic variable that subclasses apply
 * through setTopic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Topic;

public abstract class TopicItemBinding extends ViewDataBinding {

  @Nullable
  public final androidx.appcompat.widget.AppCompatImageView iconView;
  @Nullable
  public final com.google.android.material.textview.MaterialTextView titleView;
  // variables
  @Nullable
  public Topic mTopic;

  /**
   * The icon argument becomes iconView and the text argument becomes titleView; both may be null.
   */
  public TopicItemBinding(Object _bindingComponent, View _root, int _localFieldCount
     , androidx.appcompat.widget.AppCompatImageView icon, com.google.android.material.textview.MaterialTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = icon;
    this.titleView = text;
  }

  public abstract void setTopic(@Nullable Topic topic);

}
