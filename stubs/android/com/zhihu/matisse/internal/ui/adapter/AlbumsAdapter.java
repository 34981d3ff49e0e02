// Stand-in for Matisse's AlbumsAdapter (com.zhihu.matisse 0.5.x, not served by any registry;
// minified in callers as com.zhihu.matisse.internal.ui.a.c_2): one row per album of the album
// cursor, with its name and item count.
package com.zhihu.matisse.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.zhihu.matisse.internal.entity.Album;

public class AlbumsAdapter extends CursorAdapter {
    public AlbumsAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        TextView row = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        return row;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Album album = Album.valueOf(cursor);
        ((TextView) view).setText(album.getDisplayName() + "  " + album.getCount());
    }
}
