/*
 * Abstract base for bindings of a page layout. It holds the layout's container and text views as
 * final fields, each set once in the constructor, plus a viewModel field for the model that
 * subclasses take through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.collecting.PageViewModel;

import com.google.android.material.textview.MaterialTextView;

public abstract class PageViewModelBinding extends ViewDataBinding {

    public final MaterialTextView subtitleView;

    public final MaterialTextView titleView;

    public final LinearLayout moreLayout;

    public final LinearLayout startLayout;

    public final LinearLayout endLayout;

    public final ConstraintLayout contentLayout;

    /**
     * Unlike the view fields, this is not final, so the model can change after construction.
     */
    public PageViewModel viewModel;

    // labelView belongs to the layout but is not kept as a field
    public PageViewModelBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, final ConstraintLayout contentLayout, final LinearLayout startLayout, final LinearLayout endLayout, final LinearLayout moreLayout, final MaterialTextView labelView, final MaterialTextView subtitleView,
                                final MaterialTextView titleView) {

        // Passes the local field count on, which the base binding uses to size its table of
        // observable listeners.
        super(_bindingComponent, _root, _localFieldCount);

        this.contentLayout = contentLayout;

        this.startLayout = startLayout;

        this.endLayout = endLayout;

        this.moreLayout = moreLayout;

        this.subtitleView = subtitleView;

        this.titleView = titleView;
    }

    public abstract void setViewModel(PageViewModel viewModel);
}
