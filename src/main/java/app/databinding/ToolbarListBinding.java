/*
 * Abstract base binding for a layout with an app bar, a toolbar and a recycler view. It keeps the
 * recycler view and toolbar as public fields and holds a FeedViewModel, which subclasses set
 * through setModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.feed.FeedViewModel;

public abstract class ToolbarListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public FeedViewModel model;

    public ToolbarListBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setModel(FeedViewModel model);

}
