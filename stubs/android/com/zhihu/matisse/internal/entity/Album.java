// Stand-in for Matisse's Album (com.zhihu.matisse 0.5.x, not served by any registry): one bucket of
// the MediaStore, or "All", read from a row of the album cursor AlbumLoader builds.
package com.zhihu.matisse.internal.entity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zhihu.matisse.internal.loader.AlbumLoader;

public class Album implements Parcelable {
    public static final String ALBUM_ID_ALL = String.valueOf(-1);
    public static final String ALBUM_NAME_ALL = "All";

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source.readString(), source.readParcelable(Uri.class.getClassLoader()),
                    source.readString(), source.readLong());
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    private final String mId;
    private final Uri mCoverUri;
    private final String mDisplayName;
    private long mCount;

    public Album(String id, Uri coverUri, String displayName, long count) {
        mId = id;
        mCoverUri = coverUri;
        mDisplayName = displayName;
        mCount = count;
    }

    public static Album valueOf(Cursor cursor) {
        String cover = cursor.getString(cursor.getColumnIndexOrThrow(AlbumLoader.COLUMN_URI));
        // A null cover column gives a null cover here, whereas the library's Album parses an empty
        // string in that case, so its cover is never null.
        return new Album(cursor.getString(cursor.getColumnIndexOrThrow(AlbumLoader.COLUMN_BUCKET_ID)),
                cover == null ? null : Uri.parse(cover),
                cursor.getString(cursor.getColumnIndexOrThrow(AlbumLoader.COLUMN_BUCKET_DISPLAY_NAME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(AlbumLoader.COLUMN_COUNT)));
    }

    public String getId() {
        return mId;
    }

    public Uri getCoverUri() {
        return mCoverUri;
    }

    public long getCount() {
        return mCount;
    }

    public void addCaptureCount() {
        mCount++;
    }

    /**
     * This method takes no Context and returns the fixed "All" for the all-album, whereas the
     * library's getDisplayName(Context) reads a localized string resource.
     */
    public String getDisplayName() {
        return isAll() ? ALBUM_NAME_ALL : mDisplayName;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(mId);
    }

    public boolean isEmpty() {
        return mCount == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeParcelable(mCoverUri, 0);
        dest.writeString(mDisplayName);
        dest.writeLong(mCount);
    }
}
