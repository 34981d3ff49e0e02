/*
 * Abstract binding base that keeps the layout's fragment container view and passes the component,
 * root view and count of observed fields on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding2 extends ViewDataBinding {

    public final FragmentContainerView mFragmentContainer;

    /* Constructor */

    public FragmentContainerBinding2(Object bindingComponent, View root, int localFieldCount, FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.mFragmentContainer = fragmentContainer;
    }
}
