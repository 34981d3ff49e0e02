/*
 * Abstract binding base that defines NONE as 0. Its constructor is given a logo image and a
 * welcome text view but keeps neither in a field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemHeaderBinding extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public ItemHeaderBinding(Object component, View root, int dirty, AppCompatImageView imgLogo, MaterialTextView txtWelcome) {
        super(component, root, dirty);
    }

}
