// Stand-in for Matisse's picker screen (com.zhihu.matisse 0.5.x, not served by any registry),
// started by SelectionCreator.forResult: an album chooser over the grid of the chosen album's
// images and videos (SelectionSpec's MIME types); apply returns RESULT_OK with the chosen Uris as
// an ArrayList<Uri> under "extra_result_selection".
package com.zhihu.matisse.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.AlbumCollection;
import com.zhihu.matisse.internal.model.SelectedItemCollection;
import com.zhihu.matisse.internal.ui.MediaSelectionFragment;
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter;
import com.zhihu.matisse.internal.ui.adapter.AlbumsAdapter;
import com.zhihu.matisse.internal.ui.widget.AlbumsSpinner;

import java.util.ArrayList;

public class MatisseActivity extends AppCompatActivity implements AlbumCollection.AlbumCallbacks,
        AdapterView.OnItemSelectedListener, MediaSelectionFragment.SelectionProvider,
        AlbumMediaAdapter.CheckStateListener {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    /** A fixed id, so the grid fragment finds its container again after a restore. */
    private static final int CONTAINER_ID = android.R.id.list;

    private final AlbumCollection mAlbumCollection = new AlbumCollection();
    private final SelectedItemCollection mSelectedCollection = new SelectedItemCollection(this);
    private AlbumsAdapter mAlbumsAdapter;
    private AlbumsSpinner mAlbumsSpinner;
    private Button mApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The library's activity first checks that the selection spec was set up and, if not,
        // finishes with RESULT_CANCELED; this stub goes on with whatever the spec holds.
        SelectionSpec spec = SelectionSpec.getInstance();
        if (spec.themeId != 0) {
            setTheme(spec.themeId);
        }
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView albumName = new TextView(this);
        albumName.setPadding(padding, padding, padding, padding);
        bar.addView(albumName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mApply = new Button(this);
        mApply.setOnClickListener(v -> {
            // Only the Uri list goes into the result here; Matisse's activity also returns the
            // selected file paths.
            Intent result = new Intent();
            result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION,
                    new ArrayList<Uri>(mSelectedCollection.asListOfUri()));
            setResult(RESULT_OK, result);
            finish();
        });
        bar.addView(mApply);
        root.addView(bar);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        mSelectedCollection.onCreate(savedInstanceState);
        updateApply();

        mAlbumsAdapter = new AlbumsAdapter(this, null, false);
        mAlbumsSpinner = new AlbumsSpinner(this);
        mAlbumsSpinner.setOnItemSelectedListener(this);
        mAlbumsSpinner.setSelectedTextView(albumName);
        mAlbumsSpinner.setPopupAnchorView(bar);
        mAlbumsSpinner.setAdapter(mAlbumsAdapter);
        mAlbumCollection.onCreate(this, this);
        mAlbumCollection.onRestoreInstanceState(savedInstanceState);
        mAlbumCollection.loadAlbums();
    }

    private void updateApply() {
        int count = mSelectedCollection.count();
        mApply.setEnabled(count > 0);
        mApply.setText(count == 0 ? getString(android.R.string.ok)
                : getString(android.R.string.ok) + " (" + count + ")");
    }

    /**
     * An empty album still gets the grid fragment in this stub; Matisse's activity shows an
     * empty-state view instead.
     */
    private void showAlbum(Album album) {
        if (album.isAll() && SelectionSpec.getInstance().capture) {
            album.addCaptureCount();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(CONTAINER_ID, MediaSelectionFragment.newInstance(album),
                        MediaSelectionFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onAlbumLoad(Cursor cursor) {
        mAlbumsAdapter.swapCursor(cursor);
        int selection = mAlbumCollection.getCurrentSelection();
        if (cursor.moveToPosition(selection)) {
            mAlbumsSpinner.setSelection(selection);
            showAlbum(Album.valueOf(cursor));
        }
    }

    @Override
    public void onAlbumReset() {
        mAlbumsAdapter.changeCursor(null);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mAlbumCollection.setStateCurrentSelection(position);
        Cursor cursor = mAlbumsAdapter.getCursor();
        if (cursor != null && cursor.moveToPosition(position)) {
            showAlbum(Album.valueOf(cursor));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public SelectedItemCollection provideSelectedItemCollection() {
        return mSelectedCollection;
    }

    @Override
    public void onUpdate() {
        updateApply();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mSelectedCollection.onSaveInstanceState(outState);
        mAlbumCollection.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAlbumCollection.onDestroy();
    }
}
