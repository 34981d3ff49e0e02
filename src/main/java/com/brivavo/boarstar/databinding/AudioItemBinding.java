/*
 * Binds one track row to an AudioItem: the constructor finds each view by id once and puts a
 * single click listener on the root, setItem stores the item and fills the text views the layout
 * has, and setListener supplies the callback. The click handler reads the item and listener fields
 * at click time. Either may therefore be set before the other, and a click before both are set
 * does nothing.
 */
package com.brivavo.boarstar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavo.boarstar.AudioItem;
import com.brivavo.boarstar.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A track row, layout audio_item (written by hand): the item's texts, and a row click handed to
 * the listener. Views a layout lacks stay null (history_item has subtitle and indicator instead of
 * artist, album and background).
 */
public class AudioItemBinding extends PlainBinding {
    public final View background;
    public final View indicator;
    public final TextView title;
    public final TextView artist;
    public final TextView album;
    public final TextView subtitle;
    public final TextView duration;
    public final ImageView playButton;
    /**
     * Protected so the history row's handler can pass the bound item; null until setItem runs.
     */
    protected AudioItem item;
    private Function1<AudioItem, Unit> listener;

    AudioItemBinding(View root) {
        super(root);
        background = root.findViewById(R.id.background);
        indicator = root.findViewById(R.id.indicator);
        title = root.findViewById(R.id.title);
        artist = root.findViewById(R.id.artist);
        album = root.findViewById(R.id.album);
        subtitle = root.findViewById(R.id.subtitle);
        duration = root.findViewById(R.id.duration);
        playButton = root.findViewById(R.id.play_button);
        root.setOnClickListener(v -> {
            if (listener != null && item != null) {
                listener.invoke(item);
            }
        });
    }

    public void setItem(AudioItem item) {
        this.item = item;
        // Title and duration are set without a null check, so any layout used with this binding
        // must contain both views, or setItem throws a NullPointerException.
        title.setText(item.getTitle());
        duration.setText(item.getDuration());
        if (artist != null) {
            artist.setText(item.getSubtitle());
        }
        if (album != null) {
            album.setText(item.getAlbum());
        }
        if (subtitle != null) {
            subtitle.setText(item.getSubtitle());
        }
    }

    public void setListener(Function1<AudioItem, Unit> listener) {
        this.listener = listener;
    }
}
