/*
 * Abstract binding holding a PlayerView and two image views, imageBack and imageExit, as final
 * fields set once by the constructor. VideoPlayerScreenBinding fills them from its mapped slots
 * and binds nothing else.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class VideoPlayerBinding extends ViewDataBinding {
  public final AppCompatImageView imageBack;

  public final AppCompatImageView imageExit;

  public final PlayerView playerView;

  public VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageBack, AppCompatImageView imageExit, PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.imageExit = imageExit;
    this.playerView = playerView;
  }
}
