/*
 * Abstract data-binding base for a video player layout that holds an ExoPlayer PlayerView and a
 * play button.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

public abstract class VideoPlayerBinding2 extends ViewDataBinding {

    public final MaterialButton playButton;
    public final PlayerView playerView;

    /**
     * Both views come from the root passed to the super call and are fixed once they are set.
     */
    public VideoPlayerBinding2(Object bindingComponent, View root, int localFieldCount, MaterialButton playButton, PlayerView playerView) {
        super(bindingComponent, root, localFieldCount);
        this.playButton = playButton;
        this.playerView = playerView;
    }
}
