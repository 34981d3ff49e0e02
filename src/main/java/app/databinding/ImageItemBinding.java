/*
 * Abstract binding base for an image item. It keeps the image view handed in by a concrete
 * subclass and a nullable Image that the subclass's setImage implementation assigns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Image;

public abstract class ImageItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageView;

    public Image image;

    public ImageItemBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setImage(@Nullable Image image);

}
