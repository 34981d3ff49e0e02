/*
 * Abstract data-binding base for a layout hosting a fragment container under an app bar and
 * toolbar; its constructor passes only the binding component, root and observed-field count on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

abstract public class FragmentHostBinding3 extends ViewDataBinding {

    public FragmentHostBinding3(Object bindingComponent, View root,
                                   int localFieldCount, AppBarLayout appBar, FragmentContainerView container,
                                   MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
    }
}
