/*
 * Abstract data-binding base for a layout built around one FlexboxLayout, which the constructor
 * keeps as tagLayout so callers can reach it directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexboxBinding extends ViewDataBinding {

    public final FlexboxLayout tagLayout;

    public FlexboxBinding(Object bindingComponent, View root, int localFieldCount
            , FlexboxLayout tagLayout) {
        super(bindingComponent, root, localFieldCount);
        this.tagLayout = tagLayout;
    }

}
