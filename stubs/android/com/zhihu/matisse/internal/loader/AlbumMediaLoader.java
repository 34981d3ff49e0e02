// Stand-in for Matisse's AlbumMediaLoader (com.zhihu.matisse 0.5.x, not served by any registry):
// queries the MediaStore for the images and videos of SelectionSpec's MIME types, newest first.
package com.zhihu.matisse.internal.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.List;

public final class AlbumMediaLoader {
    static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.Video.VideoColumns.DURATION};

    private AlbumMediaLoader() {
    }

    /** A cursor over PROJECTION for one bucket, or for all buckets when bucketId is null. */
    static Cursor query(Context context, String bucketId) {
        List<String> args = new ArrayList<>();
        StringBuilder selection = new StringBuilder(MediaStore.MediaColumns.SIZE + ">0 AND "
                + MediaStore.MediaColumns.MIME_TYPE + " IN (");
        for (MimeType type : SelectionSpec.getInstance().mimeTypeSet) {
            selection.append(args.isEmpty() ? "?" : ",?");
            args.add(type.toString());
        }
        selection.append(')');
        if (args.isEmpty()) {
            return null;
        }
        if (bucketId != null) {
            selection.append(" AND " + MediaStore.Images.ImageColumns.BUCKET_ID + "=?");
            args.add(bucketId);
        }
        return context.getContentResolver().query(QUERY_URI, PROJECTION, selection.toString(),
                args.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
    }

    /**
     * No capture cell is ever added here, whatever SelectionSpec.capture says, whereas the
     * library's loader puts a capture row first in the all-album when capture is on and the device
     * has a camera.
     */
    public static List<Item> load(Context context, Album album) {
        List<Item> items = new ArrayList<>();
        Cursor cursor = query(context, album.isAll() ? null : album.getId());
        if (cursor == null) {
            return items;
        }
        try {
            while (cursor.moveToNext()) {
                items.add(Item.valueOf(cursor));
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
