/*
 * Holds the views of a pull-to-refresh list screen: a SmartRefreshLayout, a RecyclerView, an
 * empty-state text and a retry button, with a nullable CommentListViewModel as the variable a
 * subclass assigns through setViewModel. All four views passed to the constructor are kept as
 * final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util3.CommentListViewModel;

public abstract class RefreshListBinding8 extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnRetry;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final MaterialTextView txtEmpty;
    @Nullable
    public CommentListViewModel viewModel;

    public RefreshListBinding8(Object bindingComponent, View root, int localFieldCount
            , MaterialButton btnRetry, RecyclerView recyclerList,
                                  SmartRefreshLayout refreshLayout, MaterialTextView txtEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.btnRetry = btnRetry;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        this.txtEmpty = txtEmpty;
    }

    public abstract void setViewModel(@Nullable CommentListViewModel viewModel);
}
