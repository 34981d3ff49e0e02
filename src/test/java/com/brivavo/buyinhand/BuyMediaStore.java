package com.brivavo.buyinhand;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A MediaStore for tests: the files added here, each listed with its path, type and size, by item uri or all at once. */
public final class BuyMediaStore extends ContentProvider {
    /**
     * Each entry is {id, path, mime type, size}; the list is static, so it outlives each test and
     * is reset by only.
     */
    private static final List<Object[]> files = new ArrayList<>();

    /** Registers the store (for this test) holding only the given file (none when null); returns its id. */
    public static long only(File file, String mimeType) {
        Robolectric.setupContentProvider(BuyMediaStore.class, "media");
        files.clear();
        // The list was just cleared, so the single file always gets id 1 and the method returns 1;
        // with a null file it returns 0.
        if (file != null) files.add(new Object[]{(long) files.size() + 1, file.getPath(), mimeType, file.length()});
        return files.size();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // A null projection falls back to the four columns the store keeps, in this order.
        String[] columns = projection != null ? projection : new String[]{"_id", "_data", "mime_type", "_size"};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] file : files) {
            // A last segment of "file" lists every entry; any other segment matches only the entry
            // with that id, so a uri ending in 1 returns the single stored file.
            if (uri.getLastPathSegment().equals("file") || uri.getLastPathSegment().equals(String.valueOf(file[0]))) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : columns) {
                    // Columns beyond the four stored ones still get a value: "Camera" when the
                    // name starts with bucket, 0L otherwise.
                    row.add(column.equals("_id") ? file[0] : column.equals("_data") ? file[1] : column.equals("mime_type") ? file[2]
                            : column.equals("_size") ? file[3] : column.startsWith("bucket") ? "Camera" : 0L);
                }
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        for (Object[] file : files) {
            if (uri.getLastPathSegment().equals(String.valueOf(file[0]))) {
                return (String) file[2];
            }
        }
        // An unknown id has no type.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
