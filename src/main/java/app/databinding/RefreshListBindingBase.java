/*
 * Abstract binding base for a refreshable list layout. The constructor stores the RecyclerView,
 * the SmartRefreshLayout and the empty-state text as final fields, and subclasses implement
 * setViewModel to accept a ListViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.util3.ListViewModel;

public abstract class RefreshListBindingBase extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerList;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final com.google.android.material.textview.MaterialTextView txtEmpty;
    /**
     * Unlike the final view fields, this binding variable is mutable, so setViewModel can replace
     * it between binds.
     */
    public ListViewModel viewModel;

    public RefreshListBindingBase(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, com.google.android.material.textview.MaterialTextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerList = recyclerView;
        this.refreshLayout = refreshLayout;
        this.txtEmpty = emptyText;
    }

    public abstract void setViewModel(ListViewModel pageListViewModel);
}
