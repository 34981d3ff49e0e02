/*
 * Abstract binding base. It passes the component, the root view and the observable-field count to
 * ViewDataBinding, and exposes three toolbar buttons as public final fields. The app bar and
 * toolbar arguments are accepted but not stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;

    public ToolbarBaseBinding(Object bindingComponent, View view, int localFieldCount, AppBarLayout appBar,
            MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
            MaterialToolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
}
