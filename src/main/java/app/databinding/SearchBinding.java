/*
 * Abstract binding base for a search screen. The constructor stores the search input, recycler
 * view, refresh layout and count text supplied by a concrete subclass. A nullable
 * CommentListViewModel is left for that subclass's setViewModel to assign.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util3.CommentListViewModel;

public abstract class SearchBinding extends ViewDataBinding {

    public static final int NONE;

    @NonNull
    public final TextInputEditText searchInput;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final MaterialTextView countText;

    /**
     * Null until a concrete setViewModel assigns one.
     */
    public CommentListViewModel viewModel;

    static {
        NONE = 0;
    }

    /**
     * The subclass maps the views from the inflated layout before they reach here. localFieldCount
     * tells ViewDataBinding how many observable slots to reserve.
     */
    public SearchBinding(Object bindingComponent, View root, int localFieldCount,
            TextInputEditText searchInput, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, MaterialTextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.countText = countText;
    }

    public abstract void setViewModel(@Nullable CommentListViewModel viewModel);

}
