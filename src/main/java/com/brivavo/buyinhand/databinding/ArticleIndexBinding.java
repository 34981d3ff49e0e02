package com.brivavo.buyinhand.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.article.IndexViewModel;
import com.brivavo.buyinhand.widget.CatRefreshLayout;

/**
 * BuyInHand's article list, layout data_bound_layout (written by hand).
 */
public final class ArticleIndexBinding extends ViewDataBinding {
    public final View actionView;
    public final CatRefreshLayout refreshLayout;
    public final RecyclerView recycler;
    private IndexViewModel viewModel;

    ArticleIndexBinding(View root) {
        super(null, root, 0);
        actionView = root.findViewById(R.id.actionView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recycler = root.findViewById(R.id.recycler);
    }

    public void setViewModel(IndexViewModel viewModel) {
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
