/*
 * Holds the back button, filter group, refresh layout, recycler and retry button of
 * fragment_promotion_index. BuyInHandBinderMapper builds it around the inflated view; the binding
 * wires none of these views itself.
 */
package com.brivavo.buyinhand.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.databinding.PlainBinding;
import com.brivavo.buyinhand.activity.promotion.PromotionViewModel;
import com.brivavo.buyinhand.widget.CatRefreshLayout;

/**
 * BuyInHand's promotion list, layout fragment_promotion_index (written by hand).
 */
public final class IndexFragmentBinding extends PlainBinding {
    public final View backButton;
    public final RadioGroup filterGroup;
    public final CatRefreshLayout refreshLayout;
    public final RecyclerView recycler;
    public final View retryButton;
    private PromotionViewModel viewModel;

    /**
     * Package-private; the mapper in this package creates it from a view that is already inflated.
     */
    IndexFragmentBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        filterGroup = root.findViewById(R.id.filterGroup);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recycler = root.findViewById(R.id.recycler);
        retryButton = root.findViewById(R.id.retryButton);
    }

    public void setViewModel(PromotionViewModel viewModel) {
        // The model is only stored; no listener is added and no view reads it.
        this.viewModel = viewModel;
    }
}
