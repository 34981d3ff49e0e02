/*
 * Abstract data-binding base for a pull-to-refresh list layout. It holds a recycler view, a
 * SmartRefreshLayout and an empty-state text. It also holds a CommentListViewModel variable that a
 * subclass sets through setAdapter. A static bind method returns the binding for a view inflated
 * from the refresh_layout layout.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util3.CommentListViewModel;

public abstract class RefreshLayoutBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final MaterialTextView emptyText;
    /**
     * Non-final so that a subclass's setAdapter can replace it.
     */
    public CommentListViewModel adapter;


    public RefreshLayoutBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, MaterialTextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }
    public abstract void setAdapter(CommentListViewModel adapter);


    public static RefreshLayoutBinding bind(View view) {
        androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The binding is looked up for R.layout.refresh_layout and cast to this type. Null is
        // passed as the binding component.
        return (RefreshLayoutBinding) ViewDataBinding.bind(null, view, R.layout.refresh_layout);
    }

}
