/*
 * Abstract binding that keeps the FlexboxLayout holding tags and passes the component, root and
 * observed-field count up to ViewDataBinding; it binds no variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class TagsBinding extends ViewDataBinding {

    public final FlexboxLayout tagsLayout;

    public TagsBinding(Object bindingComponent, View root, int localFieldCount
            , FlexboxLayout tagsLayout
    ) {
        super(bindingComponent, root, localFieldCount);

        this.tagsLayout = tagsLayout;
    }


}
