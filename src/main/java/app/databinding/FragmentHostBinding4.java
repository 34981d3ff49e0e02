/*
 * Abstract binding that only keeps a reference to the layout's FragmentContainerView; the
 * constructor passes the root and observed-field count to ViewDataBinding and stores the container
 * in a final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHostBinding4 extends ViewDataBinding {

    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;

    public FragmentHostBinding4(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
        @NonNull androidx.fragment.app.FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }
}
