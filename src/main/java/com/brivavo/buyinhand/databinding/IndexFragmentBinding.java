package com.brivavo.buyinhand.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.promotion.PromotionViewModel;
import com.brivavo.buyinhand.widget.CatRefreshLayout;

/**
 * BuyInHand's promotion list, layout fragment_promotion_index (written by hand).
 */
public final class IndexFragmentBinding extends ViewDataBinding {
    public final View backButton;
    public final RadioGroup filterGroup;
    public final CatRefreshLayout refreshLayout;
    public final RecyclerView recycler;
    public final View retryButton;
    private PromotionViewModel viewModel;

    IndexFragmentBinding(View root) {
        super(null, root, 0);
        backButton = root.findViewById(R.id.backButton);
        filterGroup = root.findViewById(R.id.filterGroup);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recycler = root.findViewById(R.id.recycler);
        retryButton = root.findViewById(R.id.retryButton);
    }

    public void setViewModel(PromotionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return true;
    }
}
