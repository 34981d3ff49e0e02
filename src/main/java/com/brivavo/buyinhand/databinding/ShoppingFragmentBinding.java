package com.brivavo.buyinhand.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.mall.ShoppingViewModel;
import com.brivavo.buyinhand.widget.CatRefreshLayout;

/**
 * BuyInHand's goods grid, layout fragment_shopping (written by hand).
 */
public final class ShoppingFragmentBinding extends ViewDataBinding {
    public final TextView clickView;
    public final TextView emptyView;
    public final CatRefreshLayout refreshLayout;
    public final RecyclerView recycler;
    private ShoppingViewModel viewModel;

    ShoppingFragmentBinding(View root) {
        super(null, root, 0);
        clickView = root.findViewById(R.id.clickView);
        emptyView = root.findViewById(R.id.emptyView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recycler = root.findViewById(R.id.recycler);
    }

    public ShoppingViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ShoppingViewModel viewModel) {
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
