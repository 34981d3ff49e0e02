/*
 * Abstract binding base for a video player layout that stores an image view and an ExoPlayer
 * PlayerView passed in by subclasses, and declares no variables.
 */
package app.databinding;

import android.view.View;

public abstract class VideoPlayerBinding3 extends androidx.databinding.ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView image;
    public final com.google.android.exoplayer2.ui.PlayerView player;

    public VideoPlayerBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView image
        , com.google.android.exoplayer2.ui.PlayerView player
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.player = player;
    }

}
