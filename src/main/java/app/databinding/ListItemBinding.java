/*
 * Abstract data-binding base for a list item that exposes a RecyclerView inside a
 * SmartRefreshLayout and three text views, and keeps a CommentListViewModel slot that a concrete
 * subclass fills through setItem.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util3.CommentListViewModel;

public abstract class ListItemBinding extends ViewDataBinding {       public static final int DEFAULT_INDEX=0;

    /**
     * Not set by this class; it is the variable setItem receives.
     */
    public CommentListViewModel item;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final MaterialTextView firstText;
    public final MaterialTextView secondText;
    public final MaterialTextView thirdText;

    public ListItemBinding(Object component, View root, int localFieldCount,
                              RecyclerView recyclerView, SmartRefreshLayout refreshLayout, MaterialTextView firstText,
                              MaterialTextView secondText, MaterialTextView thirdText) {
        // Only the count of observed fields goes to ViewDataBinding; the views are kept as fields
        // here.
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setItem(CommentListViewModel item);
}
