package com.brivavo.boarstar.databinding;

import android.view.View;

import com.brivavo.boarstar.activity.media.HistoryItemHandler;

/** A row of the listening history, layout history_item (written by hand): a tap goes to the handler. */
public final class HistoryItemBinding extends AudioItemBinding {

    HistoryItemBinding(View root) {
        super(root);
    }

    public void setHandler(HistoryItemHandler handler) {
        getRoot().setOnClickListener(v -> handler.onItemClick(v, item));
    }
}
