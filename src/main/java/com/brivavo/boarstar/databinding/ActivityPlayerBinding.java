/*
 * Gives the player screen's code typed references to its images, texts, seek slider and transport
 * buttons. Each view is found once by id in the constructor when AudioBinderMapper creates the
 * binding for activity_player.
 */
package com.brivavo.boarstar.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavo.boarstar.R;
import com.google.android.material.slider.Slider;

/** The player, layout activity_player (written by hand). */
public final class ActivityPlayerBinding extends PlainBinding {
    public final ImageView imageBackground;
    public final ImageView imageCover;
    public final TextView txtTitle;
    public final Slider slider;
    public final TextView txtPosition;
    public final TextView txtDuration;
    public final ImageButton btnShuffle;
    public final ImageButton btnPrevious;
    public final ImageButton btnPlayPause;
    public final ImageButton btnNext;
    public final ImageButton btnPlaylist;
    public final ImageButton btnPlay;
    public final ImageButton btnPause;
    public final ImageButton btnStop;

    /**
     * Unlike the album and history bindings, this one takes no view model, so the screen's code
     * fills these views itself.
     */
    ActivityPlayerBinding(View root) {
        super(root);
        imageBackground = root.findViewById(R.id.image_background);
        imageCover = root.findViewById(R.id.image_cover);
        txtTitle = root.findViewById(R.id.txt_title);
        slider = root.findViewById(R.id.slider);
        txtPosition = root.findViewById(R.id.txt_position);
        txtDuration = root.findViewById(R.id.txt_duration);
        btnShuffle = root.findViewById(R.id.btn_shuffle);
        btnPrevious = root.findViewById(R.id.btn_previous);
        // Both a combined play-pause button and separate play, pause and stop buttons are looked
        // up; a layout lacking any of these ids leaves that field null.
        btnPlayPause = root.findViewById(R.id.btn_play_pause);
        btnNext = root.findViewById(R.id.btn_next);
        btnPlaylist = root.findViewById(R.id.btn_playlist);
        btnPlay = root.findViewById(R.id.btn_play);
        btnPause = root.findViewById(R.id.btn_pause);
        btnStop = root.findViewById(R.id.btn_stop);
    }
}
