package com.brivavo.buyinhand.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brivavo.boarstar.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The media part of layout activity_note_landing_page (written by hand): the photo pager with its
 * page indicator, and the video frame with its player and back button.
 */
public final class MediaItemBinding implements ViewBinding {
    private final View root;
    public final ViewPager2 viewPager2;
    public final TextView indicator;
    public final ViewGroup videoLayout;
    public final PlayerView videoView;
    public final ImageView imageBack;

    MediaItemBinding(View root) {
        this.root = root;
        viewPager2 = root.findViewById(R.id.viewPager2);
        indicator = root.findViewById(R.id.indicator);
        videoLayout = root.findViewById(R.id.videoLayout);
        videoView = root.findViewById(R.id.videoView);
        imageBack = root.findViewById(R.id.imageBack);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
