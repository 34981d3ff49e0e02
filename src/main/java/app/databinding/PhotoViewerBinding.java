/*
 * Holds the views of a photo viewer screen: a close button, a zoomable PhotoView, a loading image
 * and a circular progress indicator, all kept as final fields. It declares no variables or
 * setters, so callers work with these fields directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class PhotoViewerBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnClose;
    @NonNull
    public final AppCompatImageView imgLoading;
    @NonNull
    public final PhotoView photoView;
    @NonNull
    public final CircularProgressIndicator progressIndicator;


    /**
     * Arguments come in the order close button, photo view, loading image, progress indicator,
     * which differs from the field declaration order.
     */
    public PhotoViewerBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialButton btnClose, PhotoView photoView,
                                 AppCompatImageView imgLoading,
                                 CircularProgressIndicator progressIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.photoView = photoView;
        this.imgLoading = imgLoading;
        this.progressIndicator = progressIndicator;
    }

}
