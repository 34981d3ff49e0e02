/*
 * Abstract base for bindings of a layout with an app bar, a toolbar and a search field; subclasses
 * hand it views already located by mapBindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public abstract class BaseToolbarBinding extends ViewDataBinding {

    public final TextInputEditText inputSearch;

    public BaseToolbarBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appbar
        , TextInputEditText inputSearch
        , MaterialToolbar toolbar
    ) {
        // localFieldCount sizes the observable slots ViewDataBinding tracks for the subclass.
        super(bindingComponent, root, localFieldCount);
        this.inputSearch = inputSearch;
    }
}
