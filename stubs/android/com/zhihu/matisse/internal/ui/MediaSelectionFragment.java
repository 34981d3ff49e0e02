// Stand-in for Matisse's MediaSelectionFragment (com.zhihu.matisse 0.5.x, not served by any
// registry; minified in callers as com.zhihu.matisse.internal.ui.d_2): the grid of one album. Its
// activity provides the selection (SelectionProvider) and may listen for check changes and taps.
package com.zhihu.matisse.internal.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.loader.AlbumMediaLoader;
import com.zhihu.matisse.internal.model.SelectedItemCollection;
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter;

import java.util.List;

public class MediaSelectionFragment extends Fragment {
    public static final String EXTRA_ALBUM = "extra_album";

    private RecyclerView mRecyclerView;
    private AlbumMediaAdapter mAdapter;
    private SelectionProvider mSelectionProvider;

    public static MediaSelectionFragment newInstance(Album album) {
        MediaSelectionFragment fragment = new MediaSelectionFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ALBUM, album);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof SelectionProvider)) {
            throw new IllegalStateException("Context must implement SelectionProvider.");
        }
        mSelectionProvider = (SelectionProvider) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRecyclerView = new RecyclerView(inflater.getContext());
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mRecyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Album album = requireArguments().getParcelable(EXTRA_ALBUM);
        mAdapter = new AlbumMediaAdapter(mSelectionProvider.provideSelectedItemCollection(), album);
        if (getActivity() instanceof AlbumMediaAdapter.CheckStateListener) {
            mAdapter.registerCheckStateListener((AlbumMediaAdapter.CheckStateListener) getActivity());
        }
        if (getActivity() instanceof AlbumMediaAdapter.OnMediaClickListener) {
            mAdapter.registerOnMediaClickListener((AlbumMediaAdapter.OnMediaClickListener) getActivity());
        }
        SelectionSpec spec = SelectionSpec.getInstance();
        final GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), spec.spanCount);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The column count here is the RecyclerView's width divided by gridExpectedSize, rounded
        // down, whereas the library rounds the screen width divided by gridExpectedSize.
        if (spec.gridExpectedSize > 0) {
            // The column count follows the width once it is known.
            mRecyclerView.post(() -> layoutManager.setSpanCount(
                    Math.max(1, mRecyclerView.getWidth() / spec.gridExpectedSize)));
        }
        final Context context = requireContext().getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        // The album is loaded once on a plain thread and SelectionSpec.capture is ignored, whereas
        // the library loads through a LoaderManager and passes capture on.
        new Thread(() -> {
            final List<Item> items = AlbumMediaLoader.load(context, album);
            handler.post(() -> {
                if (mAdapter != null) {
                    mAdapter.setItems(items);
                }
            });
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdapter = null;
    }

    public void refreshMediaGrid() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public interface SelectionProvider {
        SelectedItemCollection provideSelectedItemCollection();
    }
}
