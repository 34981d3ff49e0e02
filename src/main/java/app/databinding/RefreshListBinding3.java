/*
 * Abstract base binding for a refreshable list with a title. It holds a RecyclerView, a
 * SmartRefreshLayout and a title text view as final fields, plus a CommentListViewModel field.
 * Subclasses must implement setViewModel to store and bind that model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util3.CommentListViewModel;

public abstract class RefreshListBinding3 extends ViewDataBinding {

    public static final int NONE;
    /**
     * Not final, unlike the views, so it can be replaced after construction; it starts as null.
     */
    @Nullable
    public CommentListViewModel mViewModel;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final MaterialTextView txtTitle;

    static {
        NONE = 0;
    }

    public RefreshListBinding3(Object component, View root, int dirty, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, MaterialTextView txtTitle) {
        super(component, root, dirty);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.txtTitle = txtTitle;
    }

    /**
     * Each subclass decides how a new view model is stored and when the views are rebound.
     */
    public abstract void setViewModel(@Nullable CommentListViewModel viewModel);

}
