/*
 * Holds references to the shoot screen's views for a data-binding layout. A subclass fills them
 * once through the protected constructor, and they are exposed as final fields. The binding
 * component, root and field count go to ViewDataBinding for its own change tracking, and the
 * remaining views are assigned one to one.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.widget.CircleProgressView;
import com.otaliastudios.cameraview.CameraView;

/** The views of the shoot screen (layout fragment_shoot); it has no variables. */
public abstract class BaseCameraBinding extends ViewDataBinding {
    public final CameraView camera;
    public final CircleProgressView circleProgress;
    public final ConstraintLayout shootLayout;
    /**
     * start and stop are typed as plain View, so callers can only use View methods on them without
     * a cast.
     */
    public final View start;
    public final View stop;
    public final MaterialTextView textView;
    public final MaterialTextView txtContent;
    public final MaterialTextView txtDuration;
    public final MaterialTextView txtGallery;
    public final MaterialTextView txtSwitch;

    /**
     * The class is abstract, so a subclass must find each view and pass it in this fixed order.
     * Adding a view changes this parameter list and the subclass call.
     */
    protected BaseCameraBinding(Object bindingComponent, View root, int localFieldCount, CameraView camera,
            CircleProgressView circleProgress, ConstraintLayout shootLayout, View start, View stop,
            MaterialTextView textView, MaterialTextView txtContent, MaterialTextView txtDuration,
            MaterialTextView txtGallery, MaterialTextView txtSwitch) {
        // super must run first. ViewDataBinding keeps the root and prepares tracking for
        // localFieldCount observed fields.
        super(bindingComponent, root, localFieldCount);
        this.camera = camera;
        this.circleProgress = circleProgress;
        this.shootLayout = shootLayout;
        this.start = start;
        this.stop = stop;
        this.textView = textView;
        this.txtContent = txtContent;
        this.txtDuration = txtDuration;
        this.txtGallery = txtGallery;
        this.txtSwitch = txtSwitch;
    }
}
