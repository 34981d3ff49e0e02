/*
 * Binding for a layout with an app bar, a toolbar and a fragment container; it declares no
 * variables, keeps none of the three views passed to its constructor, and exposes only DEFAULT, a
 * static constant set to 0.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarFragmentBinding extends ViewDataBinding {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }

    public ToolbarFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBarLayout,
                                     FragmentContainerView fragmentContainer,
                                     MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
    }

}
