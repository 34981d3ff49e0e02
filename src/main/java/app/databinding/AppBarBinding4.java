/*
 * Base binding for a layout with an app bar, a fragment container and a toolbar. The constructor
 * passes the binding component, root view and observed-field count up to ViewDataBinding and keeps
 * the app bar as its one field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding4 extends ViewDataBinding {

    public final AppBarLayout appBar;

    public AppBarBinding4(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBar
            , FragmentContainerView fragmentContainer
            , Toolbar toolBar
    ) {
        super(bindingComponent, root, localFieldCount);

        this.appBar = appBar;
    }

}
