/*
 * Holds the shopping grid's views, found by id in a root inflated elsewhere, together with a view
 * model reference for callers to read back.
 */
package com.brivavo.buyinhand.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.databinding.PlainBinding;
import com.brivavo.buyinhand.activity.mall.ShoppingViewModel;
import com.brivavo.buyinhand.widget.CatRefreshLayout;

/**
 * BuyInHand's goods grid, layout fragment_shopping (written by hand).
 */
public final class ShoppingFragmentBinding extends PlainBinding {
    public final TextView clickView;
    public final TextView emptyView;
    public final CatRefreshLayout refreshLayout;
    public final RecyclerView recycler;
    private ShoppingViewModel viewModel;

    /**
     * Package-private, so only code in this package builds it. Each id must exist in the given
     * root, or that field is null.
     */
    ShoppingFragmentBinding(View root) {
        super(root);
        clickView = root.findViewById(R.id.clickView);
        emptyView = root.findViewById(R.id.emptyView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recycler = root.findViewById(R.id.recycler);
    }

    public ShoppingViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Only stores the reference; no view is updated from it here.
     */
    public void setViewModel(ShoppingViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
