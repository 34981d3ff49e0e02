/*
 * Abstract base for an article list screen binding. It stores the RecyclerView and
 * SmartRefreshLayout passed in by a subclass and holds an AgainstViewModel, with setViewModel left
 * for the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.collecting.AgainstViewModel;

public abstract class ArticleListBaseBinding extends ViewDataBinding {
    public static final int
            sDefaultFlag;

    static {
        sDefaultFlag = 0;
    }

    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public AgainstViewModel viewModel;
    /**
     * The two views are taken by position after localFieldCount.
     */
    public ArticleListBaseBinding(Object stage, View view
            , int localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout
    ) {
        super(stage, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(AgainstViewModel viewModel);
}
