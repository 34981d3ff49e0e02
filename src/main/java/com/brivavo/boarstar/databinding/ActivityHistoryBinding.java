/*
 * Keeps the history list's RecyclerView, found by id when AudioBinderMapper builds the binding,
 * and the HistoryViewModel given to setViewModel.
 */
package com.brivavo.boarstar.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.media.HistoryViewModel;

/** The listening history, layout activity_history (written by hand). */
public final class ActivityHistoryBinding extends PlainBinding {
    public final RecyclerView recyclerView;
    private HistoryViewModel viewModel;

    ActivityHistoryBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    /**
     * Only stores the model; no view is changed here.
     */
    public void setViewModel(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
