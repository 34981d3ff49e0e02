/*
 * Abstract binding base for a refreshable list screen. It keeps the recycler view and the refresh
 * layout handed in by a concrete subclass, and holds a nullable ArticleListViewModel that the
 * subclass's setViewModel assigns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import home.ArticleListViewModel;

public abstract class RefreshListBinding extends ViewDataBinding {

    public static final int NONE;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public ArticleListViewModel viewModel;

    static {
        NONE = 0;
    }

    /**
     * Receives four views from the concrete subclass; the recycler view and the refresh layout
     * become fields.
     */
    public RefreshListBinding(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable ArticleListViewModel viewModel);

}
