/*
 * Abstract base for a data binding that keeps a FeedViewModel in a public field, leaving
 * setViewModel and the binding logic to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.feed.FeedViewModel;

public abstract class ProgressFragmentBase extends ViewDataBinding {

    public FeedViewModel viewModel;

    public ProgressFragmentBase(Object bindingComponent, View view, int localFieldCount
        , FragmentContainerView container
        ) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setViewModel(FeedViewModel ViewModel);
}
