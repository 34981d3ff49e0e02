/*
 * Holds the binding for an icon-and-text layout with no variables; the icon and text views passed
 * to the constructor are not kept, and DEFAULT is a static constant set to 0.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class IconTextBinding extends ViewDataBinding {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }

    public IconTextBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView iconView, MaterialTextView textView) {
        super(bindingComponent, root, localFieldCount);
    }

}
