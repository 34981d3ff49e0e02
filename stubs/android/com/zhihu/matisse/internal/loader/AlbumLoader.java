// Stand-in for Matisse's AlbumLoader (com.zhihu.matisse 0.5.x, not served by any registry): builds
// the album cursor ("All" first, then one row per MediaStore bucket, with cover and count).
package com.zhihu.matisse.internal.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AlbumLoader {
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_BUCKET_ID = "bucket_id";
    public static final String COLUMN_BUCKET_DISPLAY_NAME = "bucket_display_name";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_COUNT = "count";

    private AlbumLoader() {
    }

    /**
     * This is a static call that queries at once on the caller's thread and returns a plain
     * MatrixCursor, whereas the library's AlbumLoader is a CursorLoader run through a
     * LoaderManager.
     */
    public static Cursor load(Context context) {
        MatrixCursor albums = new MatrixCursor(new String[]{
                COLUMN_ID, COLUMN_BUCKET_ID, COLUMN_BUCKET_DISPLAY_NAME, COLUMN_URI, COLUMN_COUNT});
        // bucket id -> {name, cover, count}
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        String allCover = null;
        int total = 0;
        Cursor cursor = AlbumMediaLoader.query(context, null);
        if (cursor != null) {
            try {
                int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID);
                int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    String cover = Item.valueOf(cursor).getContentUri().toString();
                    String bucketId = cursor.getString(bucketColumn);
                    Object[] bucket = buckets.get(bucketId);
                    if (bucket == null) {
                        bucket = new Object[]{cursor.getString(nameColumn), cover, 0L};
                        buckets.put(bucketId, bucket);
                    }
                    bucket[2] = (Long) bucket[2] + 1;
                    if (allCover == null) {
                        allCover = cover;
                    }
                    total++;
                }
            } finally {
                cursor.close();
            }
        }
        long rowId = 0;
        albums.addRow(new Object[]{rowId++, Album.ALBUM_ID_ALL, Album.ALBUM_NAME_ALL, allCover, (long) total});
        for (Map.Entry<String, Object[]> bucket : buckets.entrySet()) {
            Object[] value = bucket.getValue();
            albums.addRow(new Object[]{rowId++, bucket.getKey(), value[0], value[1], value[2]});
        }
        return albums;
    }
}
