/*
 * Holds the action view, the refresh layout and the recycler of data_bound_layout for the article
 * index. BuyInHandBinderMapper builds it around the inflated view.
 */
package com.brivavo.buyinhand.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.databinding.PlainBinding;
import com.brivavo.buyinhand.activity.article.IndexViewModel;
import com.brivavo.buyinhand.widget.CatRefreshLayout;

/**
 * BuyInHand's article list, layout data_bound_layout (written by hand).
 */
public final class ArticleIndexBinding extends PlainBinding {
    public final View actionView;
    public final CatRefreshLayout refreshLayout;
    public final RecyclerView recycler;
    private IndexViewModel viewModel;

    ArticleIndexBinding(View root) {
        super(root);
        actionView = root.findViewById(R.id.actionView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recycler = root.findViewById(R.id.recycler);
    }

    public void setViewModel(IndexViewModel viewModel) {
        // The model is only stored: nothing here reads it or listens to it, so the screen drives
        // these views itself.
        this.viewModel = viewModel;
    }
}
