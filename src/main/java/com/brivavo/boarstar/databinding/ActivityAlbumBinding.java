/*
 * Holds direct references to the album page's views, looked up once by id in the constructor, and
 * keeps the AlbumState handed to setViewModel. AudioBinderMapper creates it for layout
 * activity_album.
 */
package com.brivavo.boarstar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.media.AlbumState;

/** An album's page, layout activity_album (written by hand). */
public final class ActivityAlbumBinding extends PlainBinding {
    public final ImageView imgBackground;
    public final LinearLayout layoutUser;
    public final TextView txtTrackCount;
    public final LinearLayout sheetLayout;
    public final RecyclerView recyclerView;
    private AlbumState viewModel;

    /**
     * Package-private, so only code in this package, such as AudioBinderMapper, can build it; an
     * id missing from the layout leaves its field null.
     */
    ActivityAlbumBinding(View root) {
        super(root);
        imgBackground = root.findViewById(R.id.img_background);
        layoutUser = root.findViewById(R.id.layout_user);
        txtTrackCount = root.findViewById(R.id.txt_track_count);
        sheetLayout = root.findViewById(R.id.sheet_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public void setViewModel(AlbumState viewModel) {
        this.viewModel = viewModel;
    }
}
