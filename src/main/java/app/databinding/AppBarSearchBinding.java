/*
 * Abstract binding for a layout with an app bar, toolbar and search field. Its constructor passes
 * the root view and observed-field count to ViewDataBinding and keeps only the search input as a
 * public field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public abstract class AppBarSearchBinding extends ViewDataBinding {
  // views
  public final TextInputEditText searchInput;

  public AppBarSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextInputEditText searchInput, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
  }
}
