// Stand-in for Matisse's AlbumsSpinner (com.zhihu.matisse 0.5.x, not served by any registry;
// minified in callers as com.zhihu.matisse.internal.ui.widget.c_2): a text view showing the chosen
// album that opens a popup list of the albums below an anchor view.
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.zhihu.matisse.internal.entity.Album;

public class AlbumsSpinner {
    private CursorAdapter mAdapter;
    private TextView mSelected;
    private final ListPopupWindow mListPopupWindow;
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener;
    private int mSelection;

    public AlbumsSpinner(Context context) {
        mListPopupWindow = new ListPopupWindow(context, null, android.R.attr.listPopupWindowStyle);
        mListPopupWindow.setModal(true);
        mListPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            setSelection(position);
            mListPopupWindow.dismiss();
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(parent, view, position, id);
            }
        });
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * Takes only the position in this stub; Matisse's spinner also takes a Context here.
     */
    public void setSelection(int position) {
        mSelection = position;
        mListPopupWindow.setSelection(position);
        showSelectedName();
    }

    private void showSelectedName() {
        if (mSelected == null || mAdapter == null) {
            return;
        }
        Cursor cursor = mAdapter.getCursor();
        if (cursor != null && cursor.moveToPosition(mSelection)) {
            mSelected.setText(Album.valueOf(cursor).getDisplayName());
        }
    }

    public void setAdapter(CursorAdapter adapter) {
        mAdapter = adapter;
        mListPopupWindow.setAdapter(adapter);
        // The shown name follows the album list when it is loaded or reloaded.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                showSelectedName();
            }
        });
    }

    public void setSelectedTextView(TextView textView) {
        mSelected = textView;
        // The popup opens at its default height in this stub; Matisse's spinner first sets the
        // popup height from the number of albums, capped at a few rows.
        mSelected.setOnClickListener(v -> {
            if (mAdapter != null && mAdapter.getCount() > 0 && mListPopupWindow.getAnchorView() != null) {
                mListPopupWindow.show();
            }
        });
        showSelectedName();
    }

    public void setPopupAnchorView(android.view.View view) {
        mListPopupWindow.setAnchorView(view);
    }
}
