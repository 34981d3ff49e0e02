/*
 * Abstract binding for a pull-to-refresh list screen. It exposes an outer container, a content
 * layout, empty and error layouts, a RecyclerView and its SmartRefreshLayout, and holds a
 * CommentListViewModel for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.util3.CommentListViewModel;

public abstract class ListRefreshBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout emptyLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout errorLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    public CommentListViewModel viewModel;

    /**
     * The three image arguments sit between contentLayout and recyclerView in the positional order
     * and are not stored. Every other view argument is kept under a field of the same name, so
     * callers must keep this argument sequence.
     */
    public ListRefreshBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.appcompat.widget.AppCompatImageView firstImage
        , androidx.appcompat.widget.AppCompatImageView secondImage
        , androidx.appcompat.widget.AppCompatImageView thirdImage
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , androidx.constraintlayout.widget.ConstraintLayout emptyLayout
        , androidx.constraintlayout.widget.ConstraintLayout errorLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setViewModel(CommentListViewModel ViewModel);
}
