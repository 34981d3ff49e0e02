/*
 * Abstract base for a comment list binding. It holds the recycler view, refresh layout and two
 * texts as final fields, and a subclass takes the model through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import app.util3.CommentListViewModel;

public abstract class CommentListBinding extends ViewDataBinding {

    /**
     * Stays null until setViewModel runs.
     */
    public CommentListViewModel viewModel;

    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final MaterialTextView firstText;
    public final MaterialTextView secondText;

    public CommentListBinding(Object component, View rootView, int index, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, MaterialTextView firstText, MaterialTextView secondText) {
        super(component, rootView, index);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setViewModel(CommentListViewModel viewModel);

}
