/*
 * Abstract base for a layout with an app bar, fragment container and toolbar. It passes only the
 * stage, root view and localFieldCount to ViewDataBinding, keeps none of the three views in a
 * field, and declares no variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarFragmentBaseBinding extends ViewDataBinding {
    public static final int
            sDefaultFlag;

    static {
        sDefaultFlag = 0;
    }

    public ToolbarFragmentBaseBinding(Object stage, View view
            , int localFieldCount, AppBarLayout appBar, FragmentContainerView fragmentContainer
            , MaterialToolbar toolbar
    ) {
        super(stage, view, localFieldCount);
    }
}
