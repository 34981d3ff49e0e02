/*
 * Abstract binding base that stores one image view passed in by subclasses and declares no
 * variables.
 */
package app.databinding;

import android.view.View;

public abstract class ImageBaseBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView image;

    public ImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView image
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

}
