// Stand-in for Matisse's AlbumCollection (com.zhihu.matisse 0.5.x, not served by any registry):
// loads the album cursor off the main thread and hands it to its callbacks; remembers which album
// is chosen across a saved state.
package com.zhihu.matisse.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.internal.loader.AlbumLoader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AlbumCollection {
    private static final String STATE_CURRENT_SELECTION = "state_current_selection";

    private Context mContext;
    private AlbumCallbacks mCallbacks;
    private int mCurrentSelection;
    private ExecutorService mExecutor;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void onCreate(FragmentActivity activity, AlbumCallbacks callbacks) {
        mContext = activity.getApplicationContext();
        mCallbacks = callbacks;
        mExecutor = Executors.newSingleThreadExecutor();
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTION, mCurrentSelection);
    }

    public void onDestroy() {
        if (mExecutor != null) {
            mExecutor.shutdownNow();
        }
        if (mCallbacks != null) {
            mCallbacks.onAlbumReset();
        }
        mCallbacks = null;
    }

    /**
     * This queries once on its own executor, whereas the library's AlbumCollection loads through a
     * LoaderManager.
     */
    public void loadAlbums() {
        final Context context = mContext;
        mExecutor.execute(() -> {
            final Cursor albums = AlbumLoader.load(context);
            mHandler.post(() -> {
                if (mCallbacks != null) {
                    mCallbacks.onAlbumLoad(albums);
                } else {
                    albums.close();
                }
            });
        });
    }

    public int getCurrentSelection() {
        return mCurrentSelection;
    }

    public void setStateCurrentSelection(int currentSelection) {
        mCurrentSelection = currentSelection;
    }

    public interface AlbumCallbacks {
        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }
}
