/*
 * Abstract data-binding base for a layout holding an app bar, a toolbar and a fragment container.
 * Subclasses pass the binding component, root view and observable slot count up to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class AppBarBinding3 extends ViewDataBinding {


    public AppBarBinding3(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBar, FragmentContainerView fragmentContainer, MaterialToolbar toolbar
            , int variable) {
        super(bindingComponent, root, localFieldCount);
    }

}
