/*
 * Holds the generated view binding for a layout with an app bar and keeps the AppBarLayout passed
 * in, so callers can reach it after inflation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    public AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBar
            , FragmentContainerView container
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The base constructor has to run first; it records the root and the local field count
        // before appBar is assigned.
        this.appBar = appBar;
    }
}
