/*
 * Abstract binding base whose constructor takes a fragment container view but stores no field for
 * it, passing on only the common arguments.
 */
package app.databinding;

import android.view.View;

public abstract class FragmentContainerBaseBinding extends androidx.databinding.ViewDataBinding {

    public FragmentContainerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.fragment.app.FragmentContainerView fragmentContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
